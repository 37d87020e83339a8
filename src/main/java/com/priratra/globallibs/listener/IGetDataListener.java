package com.priratra.globallibs.listener;

/**
 * Result of an asynchronous data request.
 */
public interface IGetDataListener<T> {
    void onSuccess(T data);

    void onFailure(Object err);
}
