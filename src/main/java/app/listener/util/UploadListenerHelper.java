package app.listener.util;

import com.priratra.globallibs.listener.IUploadListener;

/**
 * No-op progress callback used by IUploadListener implementations.
 */
public abstract class UploadListenerHelper {

    /**
     * pct is never read or range-checked, so progress reports are dropped.
     */
    public static void uploadProgress(IUploadListener listener, float pct) {
    }

}
