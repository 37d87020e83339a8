/*
 * Relays upload progress reports from the OSS client to one of three static progress handlers,
 * chosen by the action code, passing the stored upload listener, the request and the byte counts.
 */
package app.upload.listeners;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.priratra.globallibs.listener.IUploadListener;
import com.priratra.globallibs.upload.AliOSS;
import com.priratra.globallibs.upload.AliOSSTmp;

public final class UploadProgressListener implements OSSProgressCallback {
    public final int action;
    public final IUploadListener listener;

    public UploadProgressListener(IUploadListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public void onProgress(Object request, long bytesSent, long total) {
        // Cases 0 and default cast the request to PutObjectRequest and throw ClassCastException on
        // any other request type; case 1 passes it uncast.
        switch (action) {
            case 0:
                AliOSS.notifyProgress(
                        listener,
                        (PutObjectRequest) request,
                        bytesSent,
                        total);
                break;
            // The only branch that hands on the raw request object, so it accepts any request type
            // the callback reports.
            case 1:
                AliOSSTmp.multipartProgress(
                        listener,
                        request,
                        bytesSent,
                        total);
                break;
            // Every code other than 0 and 1, for example 2 or -1, uses the single upload handler.
            default:
                AliOSSTmp.singleUploadProgress(
                        listener,
                        (PutObjectRequest) request,
                        bytesSent,
                        total);
                break;
        }
    }
}
