package com.priratra.globallibs.listener;

/**
 * Result of an operation that ends once, with a value or an error.
 */
public interface IExecListener<T> {
    void onSuccess(T data);

    /**
     * Optional: the operation failed.
     */
    default void onFailure(Object err) {
    }

    /**
     * Optional: the operation was cancelled.
     */
    default void onCancel(Object msg) {
    }
}
