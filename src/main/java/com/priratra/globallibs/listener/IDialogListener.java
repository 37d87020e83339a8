package com.priratra.globallibs.listener;

public interface IDialogListener {
    void onOK();

    /**
     * Optional: a dialog closed without OK. Kotlin callers pass just the OK action as a lambda.
     */
    default void onCancel() {
    }

    /**
     * Optional: the dialog's action failed.
     */
    default void onFailed(Object msg) {
    }
}
