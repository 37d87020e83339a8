package com.priratra.globallibs.listener;

/**
 * Upload result; onSuccess gets the public URL of the uploaded file.
 */
public interface IUploadListener {
    void onSuccess(String url);

    void onFailure(Object err);

    default void onProgress(float progress) {
    }
}
