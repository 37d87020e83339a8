/*
 * Warning dialog telling the user that an account is already registered, with the text chosen by
 * the type argument, and closing on either of its two buttons. newInstance puts type into the
 * fragment arguments; onViewCreated sets the tip text and then wires the cancel and determine
 * buttons to their click handlers.
 */
package com.priratra.globallibs.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priratra.globallibs.base.BaseFragmentDialog;
import com.priratra.globallibs.databinding.DialogLoginWarnV2Binding;
import app.dialoglisteners.LoginWarnClickListener;

//登录提醒弹窗
public class LoginWarnDialogV2 extends BaseFragmentDialog {

    private DialogLoginWarnV2Binding binding;

    /**
     * type travels in the arguments Bundle, so it survives fragment recreation.
     */
    public static LoginWarnDialogV2 newInstance(int type) {
        LoginWarnDialogV2 dialog = new LoginWarnDialogV2();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Each LoginWarnClickListener gets this dialog and an index: 0 for cancel, 1 for determine.
     */
    private void setClick() {
        binding.cancel.setOnClickListener(new LoginWarnClickListener(this, 0));
        binding.determine.setOnClickListener(new LoginWarnClickListener(this, 1));
    }

    private void initView() {
        // With no arguments the tip keeps the layout's text. A missing type key defaults to 4,
        // which, like any value other than 2, selects the WeChat message; 2 selects the
        // phone-number message.
        if (getArguments() != null) {
            if (getArguments().getInt("type", 4) == 2) {
                binding.tip.setText("该手机号已注册，如需继续绑定请更换手机号或联系客服");
            } else {
                binding.tip.setText("该微信号已注册，如需继续绑定请更换微信或联系客服");
            }
        }
    }

    /**
     * Closes the dialog first, then notifies the listener inherited from BaseFragmentDialog
     * through onCancel.
     */
    public void cancelClick(View v) {
        close();
        listener.onCancel();
    }

    public void confirmClick(View v) {
        close();
        listener.onCancel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field for initView and setClick, which both run in onViewCreated.
        binding = DialogLoginWarnV2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setClick();
    }
}
