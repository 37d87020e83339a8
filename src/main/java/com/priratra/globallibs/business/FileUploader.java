/*
 * Uploads user content and files through two clients: a per-user client that stores under
 * user_storage/<appID>/<uid>/ and a temporary-upload client. It also downloads remote files into
 * the app cache under a "cacheTempFile_" prefix so getTempFile can find them later by the same
 * short name.
 */
package com.priratra.globallibs.business;

import android.net.Uri;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.file.FileUtil;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.listener.IUploadListener;
import com.priratra.globallibs.misc.HttpUtil;
import com.priratra.globallibs.upload.AliOSS;
import com.priratra.globallibs.upload.AliOSSTmp;

import java.io.File;

public class FileUploader {
    private static FileUploader _instance = null;
    /**
     * Client for uploads that go under the per-user storage path.
     */
    private final AliOSS ossClient = new AliOSS();
    /**
     * Client for temporary uploads such as the parameter files from execBigTask.
     */
    private final AliOSSTmp ossTmp = new AliOSSTmp();

    public static FileUploader getInstance() {
        if (_instance == null) {
            _instance = new FileUploader();
        }
        return _instance;
    }


    public File getTempFile(String root_temp_name) {
        // Must build the same path as storeTempFile, so "config.json" maps to
        // <cacheDir>/cacheTempFile_config.json. Null means the file has not been downloaded yet.
        String bigcfgfile = AppInfo.appContext.getCacheDir() + "/cacheTempFile_" + root_temp_name;
        File fconfig = new File(bigcfgfile);
        if (fconfig.exists() == false) return  null;

        return fconfig;
    }


    /**
     * 下载临时文件，保存到缓存目录下的 temp_name 文件中
     * @param oss_storage_filename 要下载的文件地址
     * @param temp_name AppData内的临时文件名
     *
     * 使用方法如下：
     * FileUploader.getInstance().storeTempFile("src-draw-editor.js", "config.json", null);
     *
     * File fconfig = FileUploader.getInstance().getTempFile("config.json");
     * if (fconfig == null){
     *      //文件不存在, 初始化
     *      ...
     * }
     */
    public void storeTempFile(String oss_storage_filename, final String temp_name, IGetDataListener<String> listener){
        String bigcfgfile = AppInfo.appContext.getCacheDir() + "/cacheTempFile_" + temp_name;
        HttpUtil.downloadFile(oss_storage_filename, bigcfgfile, listener);
    }

    /**
     * 上传内容，存储路径为 user_storage/<appID>/<userid>/
     *
     * @param jsonObject
     * @param listener
     */
    public void uploadContent(String jsonObject, IUploadListener listener) {
        int uid = AppInfo.getUID();
        // The path is recomputed on every call from the current UID, so uid 42 gives
        // "user_storage/<appID>/42/".
        String base_path = "user_storage/" + AppInfo.appID + "/" + uid + "/";

        ossClient.uploadContent(jsonObject, base_path, 0, listener);
    }

    public void uploadFile(Uri uri, IUploadListener listener) {
        FileInfo fi = FileUtil.getFileInfo(uri);

        // Derives the FileInfo from the Uri, then uses the same per-user upload as the
        // three-argument form.
        uploadFile(uri, fi, listener);
    }

    /*
    上传临时文件
     */
    public void uploadTempFile(Uri uri, IUploadListener listener) {
        FileInfo fi = FileUtil.getFileInfo(uri);

        uploadTempFile(fi, listener);
    }

    /*
    上传临时内容
    @param filename 临时文件名
     */
    public void uploadTempContent(String content, String filename, IUploadListener listener) {
        // The caller chooses the file name, and no per-user path is added here.
        ossTmp.uploadContent(content, filename, listener);

    }


    public void uploadFile(Uri uri, FileInfo fi, IUploadListener listener) {
        int uid = AppInfo.getUID();
        String base_path = "user_storage/" + AppInfo.appID + "/" + uid + "/";

        ossClient.uploadFile(uri, base_path, fi, listener);
    }


    public void uploadTempFile(FileInfo fi, IUploadListener listener){
        ossTmp.upload(fi, listener);
    }
}
