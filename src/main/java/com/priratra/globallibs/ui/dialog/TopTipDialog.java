/*
 * Shows a tip banner at the top of the screen with an optional title and a message; tapping the
 * banner closes it. newInstance stores the text in the fragment arguments, onCreate reads it back,
 * and onViewCreated fills the views bound in onCreateView and attaches the click handler. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.priratra.globallibs.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.listener.MultiClickListener;

import com.priratra.globallibs.R;
import com.priratra.globallibs.base.BaseFragmentDialog;
import com.priratra.globallibs.databinding.DialogTopTipBinding;

public class TopTipDialog extends BaseFragmentDialog {

    private String title = "";
    private String msg = "";

    private DialogTopTipBinding binding;

    /**
     * Keeping the text in arguments lets it survive when the system recreates the fragment.
     */
    public static TopTipDialog newInstance(String title, String msg) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        TopTipDialog fragment = new TopTipDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        // A null or empty title removes the title row; for example, newInstance("", msg) shows
        // only the message.
        if(title!=null && !title.isEmpty()){
            binding.title.setVisibility(View.VISIBLE);
            binding.title.setText(title);
        }else{
            binding.title.setVisibility(View.GONE);
        }
        binding.msg.setText(msg);
    }

    private void onRootClicked(View v){
        close();
    }

    /**
     * Static forwarder to the private tap handler, which closes the banner.
     */
    public static void onViewClick(TopTipDialog _this, View v) {
        _this.onRootClicked(v);
    }

    private void setClick() {
        binding.getRoot().setOnClickListener(new MultiClickListener(this, 5));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_top_tip);
        if (getArguments() != null) {
            // Missing keys fall back to empty strings.
            title = getArguments().getString("title", "");
            msg = getArguments().getString("msg", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DialogTopTipBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding once the view is gone keeps no reference to destroyed views.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // 获取窗口对象
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            // 设置窗口位置，确保其在屏幕顶端
            window.setGravity(Gravity.TOP);

            // 设置窗口的尺寸和标志
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // FLAG_NOT_TOUCH_MODAL lets touches outside the banner reach the windows behind it;
            // assigning flags this way replaces any other flags the window had.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            window.setAttributes(layoutParams);

            // 设置动画
            window.setWindowAnimations(R.style.dialog_top_tip_anim);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化视图
        initView();
        setClick();
    }
}
