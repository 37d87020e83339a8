/*
 * Asks the user to confirm withdrawing consent to the privacy policy, with both message strings
 * built around the app name. Confirm shows Loading, notifies the static listener if one is set,
 * then calls CommonMgr.revoke2Startup with this activity and the static startActivityCls. Back
 * only finishes the activity. Callers set both static fields before launching.
 */
package com.welbelio.ktlibs.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.misc.LanguageUtil;
import com.welbelio.ktlibs.databinding.ActivityRevokePrivacyPolicyV3Binding;
import com.welbelio.ktlibs.ui.BaseImmersiveActivity;
import com.welbelio.ktlibs.ui.dialog.Loading;

public class RevokePrivacyPolicyActivity extends BaseImmersiveActivity {
    private ActivityRevokePrivacyPolicyV3Binding binding;
    /**
     * Passed unchanged to revoke2Startup and stays null unless a caller assigns it.
     */
    public static Class<?> startActivityCls;
    public static IExecListener listener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityRevokePrivacyPolicyV3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setView();
        setClick();
    }

    private String getMsg(){
        return "如果您撤回对"+AppUtil.getAppName()+"隐私政策的同意，则视为您不同意我们继续向您提供服务。我们将会删除您的登录信息和其他缓存内容。";
    }

    private String getTip(){
        return "您即将撤回对"+AppUtil.getAppName()+"隐私政策的同意";
    }


    private void setView(){
        binding.tip.setText(getTip());
        binding.msg.setText(getMsg());
    }

    private void setClick(){
        binding.back.setOnClickListener(this::onBackClick);
        binding.confirm.setOnClickListener(this::onConfirmClick);
    }
    private void onConfirmClick(View v){
        Loading.show(this);
        // The listener gets a null payload and is notified before revoke2Startup runs.
        if (listener != null) {
            listener.onSuccess(null);
        }
        CommonMgr.getInstance().revoke2Startup(this,startActivityCls);
    }

    private void onBackClick(View v){
        finish();
    }
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.wrapContext(newBase));
    }
}
