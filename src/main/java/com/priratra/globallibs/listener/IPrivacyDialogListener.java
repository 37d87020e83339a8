package com.priratra.globallibs.listener;

public interface IPrivacyDialogListener {
    void onOK();

    void onCancel();

    void onPrivacy();

    void onAgreement();
}
