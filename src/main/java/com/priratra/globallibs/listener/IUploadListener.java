package com.priratra.globallibs.listener;

import app.listener.util.UploadListenerHelper;

/**
 * Upload result; onSuccess gets the public URL of the uploaded file.
 */
public interface IUploadListener {
    void onSuccess(String url);

    void onFailure(Object err);

    default void onProgress(float progress) {
        UploadListenerHelper.uploadProgress(this, progress);
    }
}
