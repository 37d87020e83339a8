package com.priratra.globallibs.listener;

/**
 * A streamed response: onRead gets the text read so far, onEnd the whole text.
 */
public interface IStreamDataListener<T> {
    void onRead(T data);

    void onEnd(T data);

    void onFailure(Object err);
}
