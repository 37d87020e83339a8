/*
 * Asks the user to confirm withdrawing consent to the privacy policy, showing a warning and a
 * message built from the app name. open stores the class to restart with in static state and
 * clears the static listener, so a caller that wants a callback must set listener after calling
 * open. On confirm, the activity shows a loading dialog, notifies the listener if one is set, then
 * asks CommonMgr to go back to startup with the stored class.
 */
package com.priratra.globallibs.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.listener.RevokePrivacyClickListener;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.databinding.ActivityRevokePrivacyPolicyBinding;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.misc.LanguageUtil;
import com.priratra.globallibs.ui.dialog.Loading;

public class RevokePrivacyPolicyActivity extends BaseActivity {


    public static void open(Context ctx, Class<?> cls) {
        // The listener is reset on every open, so a listener from an earlier open is not called.
        listener = null;
        startActivityCls = cls;
        ctx.startActivity(new Intent(ctx, RevokePrivacyPolicyActivity.class));
    }

    private ActivityRevokePrivacyPolicyBinding binding;
    /**
     * Set by the caller after open; onConfirmClick calls its onSuccess with null.
     */
    public static IExecListener listener;
    /**
     * Passed to revoke2Startup when the user confirms, and shared by all instances.
     */
    public static Class<?> startActivityCls;

    private String getMsg() {
        // Fixed Chinese text with the app name inserted; it does not come from string resources.
        return "如果您撤回对" + AppUtil.getAppName() + "隐私政策的同意，则视为您不同意我们继续向您提供服务。我们将会删除您的登录信息和其他缓存内容。";
    }

    private String getTip() {
        return "您即将撤回对" + AppUtil.getAppName() + "隐私政策的同意";
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRevokePrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The status bar colour is given as an ARGB string.
        initStatusBar(true, binding.bar, "#FFFFFFFF");
        setView();
        setClick();
    }

    private void setView() {
        binding.tip.setText(getTip());
        binding.msg.setText(getMsg());
    }

    private void setClick() {
        binding.back.setOnClickListener(new RevokePrivacyClickListener(this, 0));
        binding.confirm.setOnClickListener(new RevokePrivacyClickListener(this, 1));
    }

    public void onBackClick(View v) {
        finish();
    }

    public void onConfirmClick(View v) {
        Loading.show(this);
        // Reads the static field into a local, so the null check and the call use the same value.
        IExecListener listener = RevokePrivacyPolicyActivity.listener;
        if (listener != null) {
            listener.onSuccess(null);
        }
        // Runs whether or not a listener was set; the loading dialog is not hidden here.
        CommonMgr.getInstance().revoke2Startup(this, startActivityCls);
    }
}
