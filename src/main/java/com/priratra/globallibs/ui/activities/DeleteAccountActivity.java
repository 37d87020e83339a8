/*
 * Runs the account deletion screen. A VIP user is refused with a dialog that points to online
 * support. Everyone else must type an exact confirmation phrase and then accept a warning dialog.
 * requestCancelAccount asks CommonMgr to cancel the account; on success it notifies the static
 * listener set by open(), shows a tip and closes the screen.
 */
package com.priratra.globallibs.ui.activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.listener.DeleteAccountClickListener;
import app.listener.DeleteAccountDialogListener;

import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.databinding.ActivityDeleteAccountBinding;
import com.priratra.globallibs.entity.UserInfoEntity;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.misc.LanguageUtil;
import com.priratra.globallibs.ui.dialog.TipDialog;
import com.priratra.globallibs.ui.dialog.Tips;
import com.priratra.langlibs.R;

public class DeleteAccountActivity extends BaseActivity {

    private ActivityDeleteAccountBinding binding;

    /**
     * Static and set by open(); a second open() replaces the first listener, and onDestroy clears
     * it once the screen finishes, so a rebuilt screen still reports to the caller.
     */
    private static IExecListener<Object> mListener;

    private void setClick() {
        // Index 0 is the back button and index 1 is the delete button.
        binding.back.setOnClickListener(new DeleteAccountClickListener(this, 0));
        binding.btnDeleteAccount.setOnClickListener(new DeleteAccountClickListener(this, 1));
    }

    public void onBackClick(View v) {
        finish();
    }

    public void requestCancelAccount() {
        CommonMgr.getInstance().cancelAccount(new IGetDataListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // The caller is notified before the tip and finish(), and only if a listener is
                // still registered.
                if (mListener != null)
                    mListener.onSuccess(null);
                tip(R.string.msg_account_cancellation_request_received);
                finish();
            }

            @Override
            public void onFailure(Object reasonObj) {
                // On failure the screen stays open, so the user can try again.
                Tips.tipSysErr(reasonObj);
            }
        });
    }

    public void onContactServiceClick(){ //联系客服
        ChatActivity.open(this);
    }

    public void onDeleteAccountClick(View v) {
        // 检查是否是VIP用户
        if (MainMgr.getInstance().isVIP()) {
            UserInfoEntity userInfo = MainMgr.getInstance().getUserinfo();
            if(userInfo == null) return;

            // A null VIP name is replaced by the generic word for membership in the message.
            String vipName = userInfo.getVipName();
            TipDialog.show(
                    "联系客服",
                    "系统提示",
                    "您的" + (vipName == null ? "会员" : vipName)
                            + "还在会员有效期内，为保障您的账户权益资产，暂时无法注销，有问题可以联系在线客服。",
                    this,
                    new DeleteAccountDialogListener(this, 0));

            return;
        }
        String inputText = binding.deleteInput.getText().toString();
        // The input must equal the phrase exactly; leading or trailing spaces, or any extra text,
        // fail the check.
        if (!"我已知晓并放弃账户权益".equals(inputText)) {
            tip("请输入：“我已知晓并放弃账户权益”");
            // 0xFFFF0000 is opaque red in ARGB; together with the shake below, it points the user
            // to the hint.
            binding.deleteInputTip.setTextColor(0xFFFF0000);
            // 添加抖动动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.deleteInputTip, "translationX", 0, 15, -15, 15, -15, 0);
            // The translationX keyframes 0, 15, -15, 15, -15, 0 shake the hint sideways over 500
            // ms and leave it back at its original position.
            animator.setDuration(500);
            animator.start();
            return;
        }

        TipDialog.show(
                getString(R.string.lb_system_prompt),
                getString(R.string.msg_account_deletion_warning),
                this,
                new DeleteAccountDialogListener(this, 1));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context through LanguageUtil happens before any resources load, so the
        // R.string texts on this screen come from the wrapped context.
        super.attachBaseContext(LanguageUtil.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeleteAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isFinishing()) mListener = null;
    }

    /**
     * 去注销账号界面
     */
    public static void open(Activity context, IExecListener<Object> listener) {
        mListener = listener;
        Intent intent = new Intent(context, DeleteAccountActivity.class);
        context.startActivity(intent);
    }
}
