/*
 * Shows a single bottom-anchored, non-cancelable dialog with an animated allow image, an allow
 * button and a close button, each reporting to an IDialogListener. The static instance field makes
 * show() do nothing while a dialog is held; hide() and onDestroy() clear it so the next show()
 * builds a new one. The listener is set only through show(), so a dialog that the system recreates
 * has none and dismisses itself in onCreate.
 */
package com.priratra.globallibs.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.priratra.globallibs.R;
import com.priratra.globallibs.listener.IDialogListener;
import com.priratra.globallibs.ui.ImageGif;

import java.util.Arrays;
import java.util.List;
import app.dialoglisteners.ScopeStorageClickListener;

public class ScopeStorageDialog extends DialogFragment {
    private View view;
    /**
     * The dialog created by show(), or null when none is held.
     */
    static ScopeStorageDialog instance = null;
    ImageGif imggif;
    /**
     * May be null; every click handler checks it before calling.
     */
    IDialogListener listener;

    public ScopeStorageDialog() {
    }

    /**
     * Clearing instance here, or in onDestroy, lets show() create a new dialog.
     */
    public static void hide() {
        if (instance == null) {
            return;
        }
        instance.dismiss();
        instance = null;
    }

    /**
     * The image handler and the allow button handler both report onOK; only onCancelButtonClicked
     * reports onCancel.
     */
    public void onImageClicked(View v) {
        if (this.listener != null) {
            this.listener.onOK();
        }
    }

    public void onOkButtonClicked(View v) {
        if (this.listener != null) {
            this.listener.onOK();
        }
    }

    public void onCancelButtonClicked(View v) {
        if (this.listener != null) {
            this.listener.onCancel();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog);
        setCancelable(false);
        // Rebuilt by the system (after a rotation, say), it has lost its listener, so it closes.
        if (listener == null) dismissAllowingStateLoss();
    }

    /**
     * Clears instance when the shown dialog goes with its screen, unless a newer one took it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) instance = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_scopestorage, null);
        view.findViewById(R.id.img_allow).setOnClickListener(new ScopeStorageClickListener(this, 0));
        view.findViewById(R.id.btn_allow).setOnClickListener(new ScopeStorageClickListener(this, 1));
        view.findViewById(R.id.closebtn).setOnClickListener(new ScopeStorageClickListener(this, 2));

        // ImageGif receives the allow image with two index-aligned lists: durations of 1000 and
        // 3000 ms, and the closed and open button drawables.
        imggif = new ImageGif();
        List<Integer> ms = Arrays.asList(1000, 3000);
        List<Integer> imgs = Arrays.asList(R.drawable.scopestoragedialog_btn_close, R.drawable.scopestoragedialog_btn_open);
        imggif.start(this, view.findViewById(R.id.img_allow), ms, imgs);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then; it gets a white background, is
        // pinned to the bottom, spans the full width and is sized to its content.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width =  ViewGroup.LayoutParams.MATCH_PARENT;
        params.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes((android.view.WindowManager.LayoutParams) params);
    }

    /**
     * 弹起窗体
     *
     */
    public static void show(AppCompatActivity activity, IDialogListener l) {
        // Does nothing while an instance exists, even if it was dismissed without hide() while its
        // screen lives on.
        if (instance != null) {
            return;
        }
        // 创建
        instance = new ScopeStorageDialog();
        // The listener is set before show() so that onCreate sees it and does not dismiss this new
        // dialog.
        instance.setListener(l);
        instance.show(activity.getSupportFragmentManager(), "scopestorage dialog");
    }


    public void setListener(IDialogListener l) {
        this.listener = l;
    }
}
