package com.priratra.globallibs.listener;

/**
 * Result of an operation that ends once, with a value or an error.
 */
public interface IExecListener<T> {
    void onSuccess(T data);

    void onFailure(Object err);
}
