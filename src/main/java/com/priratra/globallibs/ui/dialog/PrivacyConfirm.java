/*
 * Controls privacy consent at startup and offers a smaller consent dialog for use inside the app.
 * When consent is already stored, show sets a keep-on-screen condition on the splash screen and
 * calls the listener at once. Otherwise it hands the permission items and logo to PrivacyDialog
 * through static fields and pops that dialog with a router wrapping the listener. showSmallDialog
 * builds an AlertDialog whose buttons close it and call back, while its two links ask the listener
 * first. Public static forwarders give outside classes access to the private handlers.
 */
package com.priratra.globallibs.ui.dialog;

import app.listener.CallbackRouter;

import app.dialoglisteners.MainCallbackListener;
import app.dialoglisteners.PrivacyConfirmClickListener;
import app.dialoglisteners.PrivacyConfirmActionClickListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import com.priratra.globallibs.R;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.listener.IPrivacyDialogListener;
import com.priratra.globallibs.ui.UIUtil;
import com.priratra.globallibs.ui.dialog.fulldialog.PermissionTextItem;

public class PrivacyConfirm {
    private static PrivacyConfirm instance;

    public static PrivacyConfirm getInstance() {
        if (instance == null) {
            instance = new PrivacyConfirm();
        }
        return instance;
    }

    public static void show(
        AppCompatActivity activity,
        PermissionTextItem[] permissionTextItems,
        int logo,
        SplashScreen splashScreen,
        IExecListener listener) {
        // 判断是否已经同意
        // 如果已经同意，直接执行回调
        if (MainMgr.getInstance().hasAgreePrivacy()) {
            splashScreen.setKeepOnScreenCondition(
                new MainCallbackListener(0));
            // Consent is already stored, so the callback runs at once with null and no dialog is
            // shown.
            listener.onSuccess(null);
            return;
        }

        // 否则，显示隐私协议页面，用户同意后再执行回调
        PrivacyDialog.permissionTextItems = permissionTextItems;
        PrivacyDialog.logoRes = logo;
        new PrivacyDialog().pop(activity, new CallbackRouter(listener, 4));
    }

    public void confirmPrivacy(
        Activity activity,
        IExecListener<Object> listener) {
        PrivacyConfirm.getInstance().showSmallDialog(
            activity,
            new IPrivacyDialogListener() {
                @Override
                public void onOK() {
                    listener.onSuccess(null);
                }

                @Override
                public void onCancel() {}

                @Override
                public boolean onPrivacy() {
                    return false;
                }

                @Override
                public boolean onAgreement() {
                    return false;
                }
            });
    }

    public void showSmallDialog(
        Activity activity,
        IPrivacyDialogListener listener) {
        // Passes 0 as the message resource, which keeps the layout's own text.
        showSmallDialog(activity, 0, listener);
    }

    public void
    showSmallDialog(Activity activity, int appNameRes, IPrivacyDialogListener listener) {
        final View dialogView = LayoutInflater.from(activity).inflate(
            R.layout.privacy_confirm_dialog,
            null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        // Only a positive resource id replaces the message; 0 keeps the text from the layout.
        if (appNameRes > 0) {
            TextView txtMsg = (TextView)dialogView.findViewById(R.id.policy_privacy);
            txtMsg.setText(appNameRes);
        }

        // Each button listener holds the dialog, the caller's listener and a code. The forwarders
        // below close the dialog before calling back.
        dialogView.findViewById(R.id.disagree)
            .setOnClickListener(new PrivacyConfirmClickListener(dialog, listener, 0));

        dialogView.findViewById(R.id.agree)
            .setOnClickListener(new PrivacyConfirmClickListener(dialog, listener, 1));

        dialogView.findViewById(R.id.policy_privacy_link)
            .setOnClickListener(new PrivacyConfirmActionClickListener(activity, 0, listener));
        dialogView.findViewById(R.id.user_agreement_link)
            .setOnClickListener(new PrivacyConfirmActionClickListener(activity, 1, listener));

        dialog.show();
    }

    private static boolean alwaysTrue() {
        return true;
    }

    private static void notifyPrivacyAgreed(IExecListener listener) {
        // Records consent through MainMgr before the callback runs.
        MainMgr.getInstance().privacyAgreed();
        listener.onSuccess(null);
    }
    private static void onDisagreeClick(
        AlertDialog dialog,
        IPrivacyDialogListener listener,
        View v) {
        UIUtil.closeDialog(dialog);
        // The dialog is closed before the listener hears of the choice, for both disagree and
        // agree.
        listener.onCancel();
    }
    private static void onAgreeClick(
        AlertDialog dialog,
        IPrivacyDialogListener listener,
        View v) {
        UIUtil.closeDialog(dialog);
        listener.onOK();
    }
    private static void
    onPrivacyLinkClick(IPrivacyDialogListener listener, Activity activity, View v) {
        // 返回false表示没有处理
        if (!listener.onPrivacy()) {
            H5Dialog.getInstance().showPrivacy(activity);
        }
    }

    private static void
    onAgreementLinkClick(IPrivacyDialogListener listener, Activity activity, View v) {
        // 返回false表示没有处理
        if (!listener.onAgreement()) {
            H5Dialog.getInstance().showAgreement(activity);
        }
    }
    public static boolean shouldKeepSplashScreen() {
        return alwaysTrue();
    }
    public static void executePrivacyAgreed(IExecListener listener) {
        notifyPrivacyAgreed(listener);
    }
    public static void hideDialogAndDismiss(AlertDialog dialog, IPrivacyDialogListener listener, View v) {
        onDisagreeClick(dialog, listener, v);
    }
    public static void triggerOnOk(AlertDialog dialog, IPrivacyDialogListener listener, View v) {
        onAgreeClick(dialog, listener, v);
    }
    public static void navigateToPrivacy(IPrivacyDialogListener listener, Activity activity, View v) {
        PrivacyConfirm.onPrivacyLinkClick(listener, activity, v);
    }
    public static void navigateToAgreement(IPrivacyDialogListener listener, Activity activity, View v) {
        PrivacyConfirm.onAgreementLinkClick(listener, activity, v);
    }
}
