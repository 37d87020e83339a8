package com.priratra.globallibs.listener;

import app.listener.util.ExecListenerHelper;

/**
 * Result of an operation that ends once, with a value or an error.
 */
public interface IExecListener<T> {
    void onSuccess(T data);

    default void onFailure(Object err) {
        ExecListenerHelper.execFailed(this, err);
    }

    default void onCancel(Object reason) {
        ExecListenerHelper.execCancelled(this, reason);
    }
}
