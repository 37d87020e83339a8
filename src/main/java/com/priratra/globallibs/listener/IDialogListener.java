package com.priratra.globallibs.listener;

import app.listener.util.DialogListenerHelper;

public interface IDialogListener {
    void onOK();

    default void onCancel() {
        DialogListenerHelper.dialogCancelled(this);
    }

    default void onFailed(Object msg) {
        DialogListenerHelper.dialogFailed(this, msg);
    }
}
