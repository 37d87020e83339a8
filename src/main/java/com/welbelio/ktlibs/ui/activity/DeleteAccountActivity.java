/*
 * Account-deletion confirmation screen. When AppUtil.isGoogle() is false, the user must type a
 * phrase containing three key words in order, and an input filter rejects spaces and line breaks.
 * A TipDialog then warns the user, naming the VIP tier for VIP users, and confirming calls
 * CommonMgr.cancelAccount. A success shows a tip and finishes the screen. On Google builds the
 * input is hidden and the phrase check is skipped.
 */
package com.welbelio.ktlibs.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.entity.UserInfoEntity;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.misc.LanguageUtil;
import com.priratra.globallibs.ui.dialog.TipDialog;
import com.priratra.globallibs.ui.dialog.Tips;
import com.priratra.langlibs.R;
import com.welbelio.ktlibs.databinding.ActivityDeleteAccountV3Binding;
import com.welbelio.ktlibs.ui.BaseImmersiveActivity;

public class DeleteAccountActivity extends BaseImmersiveActivity {
    private static IExecListener<Object> mListener;
    private ActivityDeleteAccountV3Binding binding;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeleteAccountV3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Every edit to the confirmation field passes through filterSpaces before it is applied.
        binding.deleteInput.setFilters(new InputFilter[]{DeleteAccountActivity::filterSpaces});

        setClick();
    }

    private void closeActivity(View v) {
        finish();
    }

    private void requestCancellation() {
        // The screen closes only after the server accepts the request.
        CommonMgr.getInstance().cancelAccount(new IGetDataListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (mListener != null) {
                    mListener.onSuccess(null);
                }

                tip(R.string.msg_account_cancellation_request_received);
                finish();
            }

            @Override
            public void onFailure(Object err) {
                // On failure the screen stays open so the user can retry.
                Tips.tipSysErr(err);
            }
        });
    }

    private void confirmDelete(View v) {
        if (!AppUtil.isGoogle()) {
            String s = binding.deleteInput.getText().toString();

            // The confirmation text must contain these three words in this order
            int knIdx = s.indexOf("知晓");
            int disIdx = s.indexOf("放弃");
            int asIdx = s.indexOf("权益");

            // indexOf finds first occurrences. For "我已知晓并放弃账户权益" the indices are 2, 5 and 9, which
            // are rising, so the phrase passes. The same words in another order, or a missing
            // word, fail.
            if (knIdx < 0 || disIdx < 0 || asIdx < 0 || !(knIdx < disIdx && disIdx < asIdx)) {
                tip("请输入：我已知晓并放弃账户权益");
                binding.deleteInputTip.setTextColor(Color.RED);
                // The tip shakes between translationX keyframes 0, 15, -15, 15, -15 and 0 over 500
                // ms, ending at 0 so it settles back in place.
                ObjectAnimator shfeAnim = ObjectAnimator.ofFloat(binding.deleteInputTip, "translationX", 0, 15, -15, 15, -15, 0);
                shfeAnim.setDuration(500);
                shfeAnim.start();
                return;
            }
        }

        if (MainMgr.getInstance().isVIP()) {
            UserInfoEntity userInfo = MainMgr.getInstance().getUserinfo();
            // A VIP whose user info is unavailable gets no dialog at all, and the click silently
            // does nothing.
            if (userInfo == null) {
                return;
            }
            String vipName = userInfo.getVipName();
            if (vipName == null) {
                // A fallback label is used when the VIP entry has no tier name.
                vipName = "会员";
            }
            TipDialog.show("系统提示", "您是" + vipName + "，注销代表您放弃所有会员权益，确定注销吗？", this, () -> {
                requestCancellation();
            });
        } else {
            TipDialog.show(getString(R.string.lb_system_prompt), getString(R.string.msg_account_deletion_warning), this, () -> {
                requestCancellation();
            });
        }
    }

    // Rejects any input that contains a space or a line break
    private static CharSequence filterSpaces(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning "" drops the whole inserted chunk, so pasting "a b" inserts nothing. Returning
        // null accepts the input unchanged.
        if (source != null && (source.toString().contains(" ") || source.toString().contains("\n"))) {
            return "";
        }
        return null;
    }

    private void setClick() {
        // On Google builds the phrase field and its tip are hidden, matching the skipped check in
        // confirmDelete.
        if (AppUtil.isGoogle()) {
            binding.deleteInputTip.setVisibility(View.GONE);
            binding.deleteInput.setVisibility(View.GONE);
        }

        binding.back.setOnClickListener(v -> {
            closeActivity(v);
        });

        binding.btnDeleteAccount.setOnClickListener(v -> {
            confirmDelete(v);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListener = null;
    }
}
