/*
 * Error dialog fragment with cancel, restore and help buttons, the help text underlined, each
 * wired to a DialogAlertDocErrClickListener built with this dialog and a distinct code 0, 1 or 2.
 * The handler methods report 1 after closing or 2 without closing through the IExecListener, or
 * open CustomerServiceActivity.
 */
package com.priratra.globallibs.ui.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priratra.globallibs.R;
import com.priratra.globallibs.base.BaseFragmentDialog;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.ui.activities.CustomerServiceActivity;
import app.dialoglisteners.DialogAlertDocErrClickListener;

public class DialogAlert_DocErr extends BaseFragmentDialog {

    /**
     * Called by onConfirmClick and onRestoreClick without a null check, so it must be set before
     * those run.
     */
    public IExecListener<Integer> listener;
    View view;

    public DialogAlert_DocErr() {
    }

    public void init() {
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView restore = view.findViewById(R.id.btn_go_restore);
        TextView help = view.findViewById(R.id.btn_go_help);
        help.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancel.setOnClickListener(new DialogAlertDocErrClickListener(this, 0));
        restore.setOnClickListener(new DialogAlertDocErrClickListener(this, 1));
        help.setOnClickListener(new DialogAlertDocErrClickListener(this, 2));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.loading_dialog);
        // Back presses and outside touches do not dismiss it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for init, which runs from onViewCreated once the view exists.
        view = inflater.inflate(R.layout.dialog_alert_doc_err, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    public void onConfirmClick(View view) {
        close();
        listener.onSuccess(1);
    }

    public void onRestoreClick(View view) {
        // Unlike onConfirmClick, the dialog stays open.
        listener.onSuccess(2);
    }

    public void onOpenService(View view) {
        CustomerServiceActivity.open(aActivity());
    }
}
