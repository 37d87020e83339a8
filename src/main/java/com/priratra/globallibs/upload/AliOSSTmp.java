/*
 * Uploads local files or in-memory text to an Alibaba Cloud OSS bucket, and reports progress, the
 * object's URL or a failure message through an IUploadListener. Each public entry point calls init
 * first. init picks one of the three static bucket configurations once and builds a single shared
 * OSS client whose requests are signed through MainMgr. upload can first ask FilesMgr whether the
 * target URL already exists and reuse it. Otherwise __upload sends large files as a resumable
 * multipart upload and the rest as one put, with keys and URLs sharing the layout
 * keyPrefix/temp_files/appID/UID/name.
 */
package com.priratra.globallibs.upload;

import app.helper.StringHelper;

import app.upload.listeners.UploadProgressListener;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.priratra.analysis.AppEventRecorder;
import com.priratra.analysis.EditorRecorder;
import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.FilesMgr;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.constant.AppConfig;
import com.priratra.globallibs.entity.OSSCfgEntity;
import com.priratra.globallibs.entity.UserInfoEntity;
import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.file.FileUtil;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.listener.IUploadListener;
import com.priratra.globallibs.service.AppClient;

/**
 * 用阿里云OSS.
 */
public class AliOSSTmp {

    /**
     * Shared region configurations. The references are final, but their fields are filled in by
     * the static block below and remain writable, so a change made anywhere affects every
     * AliOSSTmp.
     */
    public static final OSSCfgEntity CN = new OSSCfgEntity();
    public static final OSSCfgEntity US = new OSSCfgEntity();
    public static final OSSCfgEntity GLOBAL = new OSSCfgEntity();

    static {
        CN.bucket = "demoapp";
        CN.endpoint = AppConfig.host("oss-accelerate.aliyuncs.com");
        CN.domain = AppConfig.host("http://demoapp.oss-cn.example/");
        CN.keyPrefix = "demoapp";
        CN.maxSize = 100014000;

        US.bucket = "demoapp-us";
        US.endpoint = AppConfig.host("oss-accelerate.aliyuncs.com");
        US.domain = AppConfig.host("http://demoapp-us.oss-us.example/");
        US.keyPrefix = "demoapp";
        US.maxSize = 100014000;

        GLOBAL.bucket = "demoapp-global";
        GLOBAL.endpoint = AppConfig.host("oss-accelerate.aliyuncs.com");
        GLOBAL.domain = AppConfig.host("http://demoapp-global.oss-global.example/");
        GLOBAL.keyPrefix = "demoapp";
        GLOBAL.maxSize = 100014000;
    }

    /**
     * Set by init and null until the first init call; it doubles as the guard that makes later
     * init calls return at once.
     */
    private OSSCfgEntity osscfg;

    /**
     * Created once by initClient against the endpoint of osscfg at that moment, then reused for
     * every later request.
     */
    private OSS ossClient;

    /**
     * 根据最新配置信息上传文件.
     *
     * @param finfo    文件信息
     * @param listener 回调
     */
    private void __upload(FileInfo finfo, IUploadListener listener) {
        // Multipart needs both more than one allowed thread and a file strictly larger than the
        // threshold. With MaxConcurrentUpload at 1 every file takes the single put path, and so
        // does a file whose size equals ConcurrentMinFileSize.
        if (AppConfig.MaxConcurrentUpload > 1
                && finfo.fileSize > AppConfig.ConcurrentMinFileSize) {
            // 分段上传
            multiUploadFile(finfo, listener);
        } else {
            uploadFile(finfo, listener);
        }
    }

    private void __uploadFile(
            String targetURL,
            PutObjectRequest put,
            IUploadListener listener
    ) {
        EditorRecorder.upload_init();
        AppUtil.d("AliOSSTmp__uploadFile");
        // Single puts create the progress listener with 2 and resumable requests with 1; both
        // report to the same IUploadListener.
        put.setProgressCallback(new UploadProgressListener(listener, 2));
        // The put runs asynchronously, so this method returns before the transfer ends and the
        // outcome reaches the listener only through this callback.
        ossClient.asyncPutObject(
                put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(
                            PutObjectRequest request,
                            PutObjectResult result
                    ) {
                        EditorRecorder.upload_complete();
                        AppUtil.d("UploadSuccess : "
                                + result.getETag() + ","
                                + result.getRequestId());
                        // targetURL was built by the caller before the transfer, so success
                        // reports that precomputed address rather than anything read from the
                        // result.
                        listener.onSuccess(targetURL);
                    }

                    @Override
                    public void onFailure(
                            PutObjectRequest request,
                            ClientException clientException,
                            ServiceException serviceException
                    ) {
                        // Request exception
                        if (clientException != null) {
                            // A client-side error takes precedence and returns early, so the
                            // listener gets one onFailure; if both exceptions are null, no
                            // listener method is called.
                            AppEventRecorder.appErr("文件上传", "UploadFile_client");
                            listener.onFailure(clientException.getLocalizedMessage());
                            return;
                        }
                        if (serviceException != null) {
                            AppEventRecorder.appErr("文件上传", "UploadFile_server");
                            AppUtil.e("AliOSSTmp", serviceException.getErrorCode());
                            AppUtil.e("AliOSSTmp", serviceException.getRequestId());
                            AppUtil.e("AliOSSTmp", serviceException.getHostId());
                            AppUtil.e("AliOSSTmp", serviceException.getRawMessage());
                            listener.onFailure(serviceException.getLocalizedMessage());
                        }
                    }
                }
        );
    }

    /**
     * 分割上传进度
     */
    public static void multipartProgress(
            IUploadListener listener,
            Object request,
            long prog,
            long max
    ) {
        // The public static entry points only delegate to the private reporters; the multipart one
        // takes the request as Object, so any request type is accepted.
        reportMultipartProgress(listener, request, prog, max);
    }

    /**
     * 上传进度回调
     */
    public static void singleUploadProgress(
            IUploadListener listener,
            PutObjectRequest request,
            long prog,
            long max
    ) {
        reportSingleProgress(listener, request, prog, max);
    }

    /**
     * 获取分段上传请求对象
     */
    private ResumableUploadRequest getMultipartUploadRequest(
            FileInfo finfo,
            IUploadListener listener,
            String objkey
    ) {
        ObjectMetadata metadata = new ObjectMetadata();
        // Only resumable uploads carry this public-read ACL header; the single put path sends no
        // metadata.
        metadata.setHeader("x-oss-object-acl", "public-read");
        ResumableUploadRequest resumableUploadRequest =
                new ResumableUploadRequest(
                        osscfg.bucket,
                        objkey,
                        finfo.fileUri,
                        metadata
                );
        // Cancelling also deletes parts already sent. With 5 MB parts, a 23 MB file goes as four 5
        // MB parts and one 3 MB part, spread over up to MaxConcurrentUpload threads.
        resumableUploadRequest.setDeleteUploadOnCancelling(true);
        resumableUploadRequest.setPartSize(5 * 1024 * 1024);// 5MB
        resumableUploadRequest.setThreadNum(AppConfig.MaxConcurrentUpload); // 上传任务并发的线程数
        resumableUploadRequest.setProgressCallback(new UploadProgressListener(listener, 1));
        return resumableUploadRequest;
    }

    /**
     * 初始化OSS Client.
     */
    private void initClient() {
        if (ossClient != null) {
            return;
        }
        OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            // The SDK passes each request's content here for signing; the content is logged, then
            // the signature field returned by MainMgr.signOSSUploadContent is used.
            @Override
            public String signContent(String content) {
                AppUtil.d(StringHelper.concat("signContent:", content));
                return
                        MainMgr.getInstance()
                                .signOSSUploadContent(content).signature;
            }
        };

        ClientConfiguration conf = new ClientConfiguration();
        // Concurrent requests are capped at the same MaxConcurrentUpload used for multipart
        // threads. CRC64 checking is off, failed requests retry up to 3 times, and sockets time
        // out after 30000 ms.
        conf.setMaxConcurrentRequest(AppConfig.MaxConcurrentUpload);
        conf.setCheckCRC64(false);
        conf.setMaxErrorRetry(3);
        conf.setSocketTimeout(30000);

        ossClient =
                new OSSClient(
                        AppInfo.appContext,
                        osscfg.endpoint,
                        credentialProvider,
                        conf
                );

        // Logging is switched off first and back on only when AppUtil.isDebug is true, so the
        // SDK's log state follows that flag.
        OSSLog.disableLog();
        if (AppUtil.isDebug()) {
            OSSLog.enableLog();
        }
    }

    /**
     * 上传进度回调
     */
    private static void reportSingleProgress(
            IUploadListener listener,
            PutObjectRequest request,
            long currentSize,
            long totalSize
    ) {
        // Reports a fraction from 0 to 1: 2,500,000 of 10,000,000 bytes gives 0.25. Because this
        // is float division, a totalSize of 0 yields NaN or Infinity instead of an exception.
        listener.onProgress((float) currentSize / (float) totalSize);
    }

    /**
     * 分段上传进度回调
     */
    private static void reportMultipartProgress(
            IUploadListener listener,
            Object request,
            long currentSize,
            long totalSize
    ) {
        listener.onProgress((float) currentSize / (float) totalSize);
    }

    /**
     * 多线程并发方式上传.
     *
     * @param finfo    文件信息
     * @param listener 回调
     */
    private void multiUploadFile(FileInfo finfo, IUploadListener listener) {
        EditorRecorder.upload_init();
        // With keyPrefix demoapp, appID A, UID U and name n, the key is demoapp/temp_files/A/U/n.
        // The URL is the config's domain followed by the same path, with n percent-encoded.
        String path =
                "temp_files/" + AppInfo.appID + "/" + AppInfo.getUID() + "/";
        String ossFileName = FileUtil.getOssTmpFileName(finfo);
        String objkey = osscfg.keyPrefix + "/" + path + ossFileName;

        String fileurl =
                osscfg.domain + osscfg.keyPrefix + "/" + path + AppClient.encodeURIComponent(ossFileName);

        AppUtil.d("AliOSSTmp__multiUploadFile:" + AppConfig.MaxConcurrentUpload);

        ResumableUploadRequest request = getMultipartUploadRequest(finfo, listener, objkey);

        ossClient.asyncResumableUpload(
                request,
                new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                    @Override
                    public void onSuccess(
                            ResumableUploadRequest request,
                            ResumableUploadResult result
                    ) {
                        EditorRecorder.upload_complete();
                        AppUtil.d("MultiUpload Success : "
                                + result.getETag() + ","
                                + result.getRequestId());
                        listener.onSuccess(fileurl);
                    }

                    @Override
                    public void onFailure(
                            ResumableUploadRequest request,
                            ClientException clientException,
                            ServiceException serviceException
                    ) {
                        // Request exception
                        if (clientException != null) {
                            // Failure handling mirrors the single put callback but records its own
                            // event names, so the two paths stay distinct in error records.
                            AppEventRecorder.appErr("文件上传", "MultiUploadFile_client");
                            listener.onFailure(clientException.getLocalizedMessage());
                            return;
                        }
                        if (serviceException != null) {
                            AppEventRecorder.appErr("文件上传", "MultiUploadFile_server");
                            AppUtil.e("AliOSSTmp", serviceException.getErrorCode());
                            AppUtil.e("AliOSSTmp", serviceException.getRequestId());
                            AppUtil.e("AliOSSTmp", serviceException.getHostId());
                            AppUtil.e("AliOSSTmp", serviceException.getRawMessage());
                            listener.onFailure(serviceException.getLocalizedMessage());
                        }
                    }
                }
        );
    }

    /**
     * 普通单线程方式上传.
     *
     * @param finfo    文件信息
     * @param listener 回调
     */
    private void uploadFile(FileInfo finfo, IUploadListener listener) {
        // Uses the same key and URL layout as the multipart path, but sends a single put of the
        // file URI without the public-read header.
        String path = "temp_files/" + AppInfo.appID + "/" + AppInfo.getUID() + "/";
        String ossFileName = FileUtil.getOssTmpFileName(finfo);
        String objkey = osscfg.keyPrefix + "/" + path + ossFileName;
        PutObjectRequest put =
                new PutObjectRequest(osscfg.bucket, objkey, finfo.fileUri);
        String targetURL = osscfg.domain + osscfg.keyPrefix + "/" + path + AppClient.encodeURIComponent(ossFileName);
        __uploadFile(targetURL, put, listener);
    }

    /**
     * Selects the config and client on the first call only. Once osscfg is set, every later call
     * returns at once, so a change in the user's region after that point is not picked up.
     */
    public void init() {
        if (osscfg != null) {
            return;
        }

        // When AppUtil.isGoogle is false, the CN config is used without looking at the user.
        if (!AppUtil.isGoogle()) {
            osscfg = CN;
            initClient();
            return;
        }

        // Otherwise the user's region decides: 99 selects US, while a missing user or any other
        // region falls back to GLOBAL.
        UserInfoEntity user = MainMgr.getInstance().getUserinfo();
        if (user == null) {
            osscfg = GLOBAL;
        } else if (user.region == 99) {
            osscfg = US;
        } else {
            osscfg = GLOBAL;
        }
        initClient();
    }

    /**
     * 上传文件.
     *
     * @param finfo    文件信息
     * @param listener 回调
     */
    public void upload(final FileInfo finfo, final IUploadListener listener) {
        init();

        // With useCachedURL set, the expected URL is checked first. true reports it as success
        // without uploading, false uploads normally, and a failed check fails the call with no
        // upload attempted.
        if (AppConfig.useCachedURL) {
            String path = "temp_files/" + AppInfo.appID + "/" + AppInfo.getUID() + "/";
            String ossFileName = FileUtil.getOssTmpFileName(finfo);
            String fileurl = osscfg.domain + osscfg.keyPrefix + "/" + path + AppClient.encodeURIComponent(ossFileName);

            FilesMgr.getInstance().ossFileExist(
                    fileurl,
                    new IGetDataListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            if (result) {
                                AppUtil.d("use cache url:" + fileurl);
                                listener.onSuccess(fileurl);
                            } else {
                                __upload(finfo, listener);
                            }
                        }

                        @Override
                        public void onFailure(Object error) {
                            listener.onFailure(error);
                        }
                    }
            );
        } else {
            __upload(finfo, listener);
        }
    }

    /**
     * Uploads a string under a name supplied by the caller instead of getOssTmpFileName. It always
     * goes as one put, with no size routing or cache check.
     */
    public void uploadContent(
            String content,
            String ossFileName,
            final IUploadListener listener
    ) {
        init();
        String objPath = "temp_files/" + AppInfo.appID + "/" + AppInfo.getUID() + "/";
        String objkey = osscfg.keyPrefix + "/" + objPath + ossFileName;
        // getBytes uses the platform default charset to turn the content into the request body.
        PutObjectRequest put =
                new PutObjectRequest(osscfg.bucket, objkey, content.getBytes());

        String targetURL = osscfg.domain + osscfg.keyPrefix +
                "/" + objPath + AppClient.encodeURIComponent(ossFileName);

        // ----------- upload -----------
        __uploadFile(targetURL, put, listener);
    }
}
