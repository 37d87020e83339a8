/*
 * Finds files on shared storage through MediaStore and triggers media scans. getFiles picks the
 * query by type: the audio and video tables filtered by duration, or the Files table matched on
 * extensions with an optional modification cutoff. Every hit's id is turned into a content URI and
 * read into a FileInfo by FileUtil. The public static settings are read at query time, so changing
 * them affects later searches. scanFiles asks the media scanner to index paths and reports once
 * every path has been handled.
 */
package com.priratra.globallibs.file;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.constant.FileMIME;
import com.priratra.globallibs.listener.IExecListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class FileSearcher {

    // 微信路径
    public final static String[] WX_DIR = {"/Android/data/com.tencent.mm/MicroMsg/Download/"};

    // QQ 路径
    public final static String[] QQ_DIR = {"/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/"};

    /**
     * Only the row id is fetched; all other details come from FileUtil reading the content URI.
     */
    final static String[] PROJECTION = new String[]{
            MediaStore.Files.FileColumns._ID};
    final static String[] AUDIO_PROJECTION = new String[]{
            MediaStore.Audio.AudioColumns.TITLE,
            MediaStore.Audio.AudioColumns.DURATION,
            MediaStore.Audio.AudioColumns.ARTIST,
            MediaStore.Audio.AudioColumns._ID,
            MediaStore.Audio.AudioColumns.DATA};

    // 音频文件扫描最短时长
    public static int MinAudioLength = 5;

    // 视频文件扫描最短时长
    public static int MinVideoLength = 5;

    // 是否使用管理存储权限（直接按后缀查询全部类型）
    public static boolean useManageStorage = false;

    /**
     * Builds an OR of suffix matches on the _data path column, e.g. {"doc","pdf"} gives "_data
     * LIKE '%.doc'  OR _data LIKE '%.pdf' "; extensions go into the SQL text as given.
     */
    public static String createQueryExt(String[] exts) {
        StringBuilder searchStr = new StringBuilder();
        for (int i = 0; i < exts.length; ++i) {
            String ext = exts[i];
            searchStr.append("_data LIKE '%.").append(ext).append("' ");
            if (i < exts.length - 1) searchStr.append(" OR ");
        }
        return searchStr.toString();

    }

    /**
     * 获取指定文件类型列表
     *
     * @param types 文件类型列表
     */
    public static List<FileInfo> getFiles(int[] types, long minms) {
        // With this mode on, all requested types become one extension query on the Files table, so
        // audio and video lose their duration filters.
        if (useManageStorage) {
            return queryFiles(FileMIME.getExts(types), minms);
        }

        List<FileInfo> list = new ArrayList<>();

        // Types 5 and 7 go to the audio and video tables and ignore minms, type 6 adds nothing,
        // and any other value indexes FileMIME.EXT_LIST, so it must lie inside that array.
        for (int i = 0; i < types.length; i++) {
            int type = types[i];
            if (type == 5) {
                list.addAll(getAudioFiles());
            } else if (type == 6) {
                // 跳过该类型
            } else if (type == 7) {
                list.addAll(getVideoFiles());
            } else {
                String[] exts = FileMIME.EXT_LIST[type];
                list.addAll(queryFiles(exts, minms));
            }

        }

        return list;
    }

    /**
     * 获取音频文件
     */
    private static List<FileInfo> getAudioFiles() {
        ContentResolver resolver = AppInfo.application.getContentResolver();
        Uri filedir = null;
        // From Android 10 the external volume is named through getContentUri; earlier versions use
        // the fixed external URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            filedir = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            filedir = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }

        String searchStr = null;
        // The threshold goes into the selection as the raw number, e.g. MinAudioLength 5 gives
        // "duration > 5"; zero or less means no duration filter.
        if (MinAudioLength > 0) {
            searchStr = "duration > " + MinAudioLength;
        }
        AppUtil.d("filedir = " + filedir);
        AppUtil.d("searchStr = " + searchStr);


        // Newest modified rows come first.
        Cursor cursor = resolver.query(filedir, PROJECTION, searchStr, null, "date_modified DESC");
        // Returns an empty list when the provider returns no cursor.
        if (cursor == null) {
            return new ArrayList<>();
        }
        List<FileInfo> data = new ArrayList<>();

        FileInfo fi;
        while (cursor.moveToNext()) {
            int columnIndexOrThrow = cursor
                    .getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
            final long id = cursor.getLong(columnIndexOrThrow);
            final Uri contentUri = ContentUris.withAppendedId(filedir, id);
            fi = FileUtil.getFileInfo(contentUri);
            // Rows for which FileUtil found no MIME type are dropped.
            if (fi.mimeType == null) continue;
            data.add(fi);
        }
        cursor.close();

        return data;
    }


    /**
     * 获取视频文件
     */
    private static List<FileInfo> getVideoFiles() {
        // Mirrors getAudioFiles on the video table, using MinVideoLength for the duration filter.
        ContentResolver resolver = AppInfo.application.getContentResolver();
        Uri filedir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            filedir = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            filedir = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        String searchStr = null;
        if (MinVideoLength > 0) {
            searchStr = "duration > " + MinVideoLength;
        }
        AppUtil.d("filedir = " + filedir);
        AppUtil.d("searchStr = " + searchStr);


        Cursor cursor = resolver.query(filedir, PROJECTION, searchStr, null, "date_modified DESC");
        // Returns an empty list when the provider returns no cursor.
        if (cursor == null) {
            return new ArrayList<>();
        }
        List<FileInfo> data = new ArrayList<>();

        FileInfo fi;
        while (cursor.moveToNext()) {
            int columnIndexOrThrow = cursor
                    .getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
            final long id = cursor.getLong(columnIndexOrThrow);
            final Uri contentUri = ContentUris.withAppendedId(filedir, id);
            fi = FileUtil.getFileInfo(contentUri);
            if (fi.mimeType == null) continue;
            data.add(fi);
        }
        cursor.close();

        return data;
    }

    /**
     * 根据后缀查询文件
     */
    private static List<FileInfo> queryFiles(String[] exts, long minms) {
        ContentResolver resolver = AppInfo.application.getContentResolver();
        // The Files table spans every media type, so matching relies only on the path suffix.
        Uri filedir = MediaStore.Files.getContentUri("external");

        String searchStr = createQueryExt(exts);
        // A positive minms is ANDed with the suffix clause while keeping the OR terms grouped:
        // {"txt"} and 100 give "(_data LIKE '%.txt' ) AND (date_modified > 100)".
        if (minms > 0) {
            searchStr = "(" + searchStr + ") AND (date_modified > " + minms + ")";
        }
        AppUtil.d("filedir = " + filedir);
        AppUtil.d("searchStr = " + searchStr);

        FileInfo fi;
        List<FileInfo> data = new ArrayList<>();
        // try-with-resources closes the cursor on every exit and accepts a null cursor, which the
        // check below turns into an empty list.
        try (Cursor cursor = resolver.query(filedir, PROJECTION, searchStr, null, "date_modified DESC")) {
            if (cursor == null) {
                return data;
            }

            while (cursor.moveToNext()) {
                int columnIndexOrThrow = cursor
                        .getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
                final long id = cursor.getLong(columnIndexOrThrow);
                final Uri contentUri = ContentUris.withAppendedId(filedir, id);
                // Unlike the audio and video queries, entries without a MIME type are kept.
                fi = FileUtil.getFileInfo(contentUri);
                AppUtil.d(fi.getFullName());
                data.add(fi);
            }
        }

        return data;
    }

    /**
     * 开始扫描手机
     *
     * @param listener 扫描完成回调
     */
    public static void scanFiles(String path, IExecListener listener) {
        scanFiles(new String[]{path}, listener);
    }

    /**
     * 开始扫描手机所有内容
     *
     * @param listener 扫描完成回调
     */
    public static void scanRoot(IExecListener listener) {
        // Scans the whole external storage root as a single path, so the listener fires after one
        // callback.
        scanFiles(Environment.getExternalStorageDirectory().getAbsolutePath(), listener);
    }

    public static void scanFiles(String[] paths, IExecListener listener) {
        for (int i = 0; i < paths.length; i++) {
            AppUtil.d("scan path = " + paths[i]);
        }

        // The scanner calls back once per path, possibly off the calling thread, so an atomic
        // counter tracks completions; with two paths, onSuccess(null) runs after the second
        // callback.
        AtomicInteger num = new AtomicInteger();
        MediaScannerConnection.scanFile(AppInfo.appContext, paths, null, (path, uri) -> {
            num.getAndIncrement();
            AppUtil.d("scaned  = " + path + ", num = " + num);
            if (num.get() >= paths.length) {
                listener.onSuccess(null);
            }
        });

    }


}
