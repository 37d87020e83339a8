package com.priratra.globallibs.listener;

public interface IPrivacyDialogListener {
    void onOK();

    void onCancel();

    boolean onPrivacy();

    boolean onAgreement();
}
