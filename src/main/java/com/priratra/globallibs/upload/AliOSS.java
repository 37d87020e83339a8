/*
 * Uploads text or files to Alibaba Cloud OSS and reports progress, a public URL or a failure
 * message to an IUploadListener. Bucket, endpoint, domain and key prefix live in one static config
 * shared by all instances. That config is either set through setOSSCfg or filled with
 * flavour-specific defaults by checkOSS, which each public upload calls first. Each public upload
 * builds the object key keyPrefix/ossdir/filename and wraps it in a PutObjectRequest. The private
 * uploadFile then signs the request through MainMgr, runs it asynchronously and maps the SDK
 * callbacks onto the listener.
 */
package com.priratra.globallibs.upload;

import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.priratra.analysis.AppEventRecorder;
import com.priratra.analysis.EditorRecorder;
import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.entity.OSSCfgEntity;
import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.listener.IUploadListener;
import com.priratra.globallibs.misc.HelperFunc;
import com.priratra.globallibs.service.AppClient;

public class AliOSS {
    final String TAG = "AliOSS";
    private OSSAsyncTask currentTask;
    /**
     * Static and shared. Once set, checkOSS leaves it untouched.
     */
    private static OSSCfgEntity osscfg;

    public static void notifyProgress(IUploadListener listener, PutObjectRequest request, long currentSize, long totalSize) {
        // Reports a 0..1 fraction, so 512 of 2048 bytes gives 0.25. A totalSize of zero yields NaN
        // or infinity under float division.
        listener.onProgress((float) currentSize / (float) totalSize);
    }

    public static void setOSSCfg(OSSCfgEntity ossCfg) {
        osscfg = ossCfg;
    }

    public void checkOSS() {
        // SDK logging is switched on in debug builds even when a config already exists.
        if (AppUtil.isDebug()) {
            OSSLog.enableLog();
        }

        if (osscfg != null) {
            return;
        }

        osscfg = new OSSCfgEntity();
        // Defaults differ by distribution: Google builds get the global bucket and the accelerate
        // endpoint, while other builds get a regional bucket and endpoint.
        if (AppUtil.isGoogle()) {
            osscfg.bucket = "acmeapp-global";
            osscfg.endpoint = "https://oss-accelerate.aliyuncs.com";
            osscfg.domain = "http://acmeapp-global.files.example/";
            osscfg.assetDomain = "http://3.global.acmeapp.example/";
            osscfg.keyPrefix = "acmeapp";
        } else {
            osscfg.bucket = "acmeapp";
            osscfg.endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
            osscfg.domain = "https://acmeapp.files.example/";
            osscfg.assetDomain = "http://3.acmeapp.example/";
            osscfg.keyPrefix = "acmeapp";
        }
    }

    public String getOSSAddr(String ossdir, String filename) {
        // Only the filename is URL-encoded. The prefix and ossdir are joined raw, so ossdir must
        // end with "/" for the URL to match the uploaded key, for example "img/" with "a.txt"
        // giving "prefix/img/a.txt".
        String name = AppClient.encodeURIComponent(filename);
        name = osscfg.keyPrefix + "/" + ossdir + name;
        AppUtil.d(name);
        return osscfg.domain + name;
    }

    /**
     * 上传文本内容
     */
    public void uploadContent(String content, String ossdir, int filenameLength, IUploadListener listener) {
        // The name is the random part plus ".txt", so a length of 8 gives a 12-character filename.
        String filename = HelperFunc.getRandName(filenameLength);
        filename = filename + ".txt";
        uploadContent(content, ossdir, filename, listener);
    }

    /**
     * 上传文件
     */
    public void uploadFile(Uri filepath, String ossdir, FileInfo fileinfo, IUploadListener listener) {
        // Must run before osscfg is read below, since the config may still be null.
        checkOSS();

        // The name passed to getFullName carries a dash-prefixed upload timestamp.
        String filename = fileinfo.getFullName("-" + HelperFunc.getTimestamp());

        String name = osscfg.keyPrefix + "/" + ossdir + filename;
        // The object key uses the raw filename, while getOSSAddr later encodes it for the returned
        // URL.
        PutObjectRequest put = new PutObjectRequest(osscfg.bucket, name, filepath);

        // The wrapper forwards each callback unchanged to the caller's listener.
        uploadFile(put, ossdir, filename, fileinfo, new IUploadListener() {
            @Override
            public void onProgress(float progress) {
                listener.onProgress(progress);
            }

            @Override
            public void onFailure(Object args) {
                listener.onFailure(args);
            }

            @Override
            public void onSuccess(String url) {
                listener.onSuccess(url);
            }
        });
    }

    /**
     * 上传文本内容
     */
    public void uploadContent(String content, String ossdir, String filename, IUploadListener listener) {
        checkOSS();

        String name = osscfg.keyPrefix + "/" + ossdir + filename;
        // getBytes uses the platform default charset.
        PutObjectRequest put = new PutObjectRequest(osscfg.bucket, name, content.getBytes());
        uploadFile(put, ossdir, filename, null, listener);
    }

    private void uploadFile(final PutObjectRequest put, final String ossdir, final String filename, final FileInfo fileinfo, IUploadListener listener) {
        // Each upload is recorded as started here; only a successful upload is recorded as
        // complete.
        EditorRecorder.upload_init();
        // 实现CustomSignerCredentialProvider 用来签名
        OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                AppUtil.d("signContent:" + content);
                String sign = MainMgr.getInstance().signOSSUploadContent(content).signature;// 签名OSS上传内容
                return sign;
            }
        };
        AppUtil.d("AliOSS uploadFile:" + filename);
        // A new client is built for every upload, using the endpoint from the shared config.
        OSS oss = new OSSClient(AppInfo.appContext, osscfg.endpoint, credentialProvider);
        // The progress callback is attached before the asynchronous put starts, so early progress
        // events are delivered.
        put.setProgressCallback((request, currentSize, totalSize) -> notifyProgress(listener, request, currentSize, totalSize));
        // Only the most recent task is kept, because each upload overwrites this field.
        currentTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                EditorRecorder.upload_complete();
                AppUtil.d("UploadSuccess");
                AppUtil.d(result.getETag());
                AppUtil.d(result.getRequestId());
                String url = getOSSAddr(ossdir, filename);
                listener.onSuccess(url);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // Client errors, such as network failures, are checked first. If both
                    // exceptions are null, the listener is not called at all.
                    AppEventRecorder.appErr("文件上传", "UploadFile_client");
                    listener.onFailure(clientExcepion.getLocalizedMessage());
                    // 本地异常如网络异常等
                } else if (serviceException != null) {
                    // 服务异常
                    AppEventRecorder.appErr("文件上传", "UploadFile_server");
                    // Service error details are logged before the failure is passed on.
                    AppUtil.e(TAG, serviceException.getErrorCode());
                    AppUtil.e(TAG, serviceException.getRequestId());
                    AppUtil.e(TAG, serviceException.getHostId());
                    AppUtil.e(TAG, serviceException.getRawMessage());
                    listener.onFailure(serviceException.getLocalizedMessage());
                }
            }
        });
    }
}
