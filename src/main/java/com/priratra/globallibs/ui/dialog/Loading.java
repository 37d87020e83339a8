/*
 * Shows one non-cancelable loading dialog for the whole app, tracked through a static weak
 * reference guarded by a lock. show creates and displays a new dialog only when none is tracked,
 * so repeated calls yield one dialog. hide closes the tracked dialog and forgets it, which lets
 * the next show create a fresh one. showWithDuration adds a delayed hide, and a dialog recreated
 * by the framework registers itself again in onCreate so hide can still find it.
 */
package com.priratra.globallibs.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.R;
import com.priratra.globallibs.base.BaseFragmentDialog;
import com.priratra.globallibs.ui.UIUtil;

import java.lang.ref.WeakReference;

/**
 * 页面等待样式<br>
 *
 */
public class Loading extends BaseFragmentDialog {
    /**
     * Weak, so the tracked dialog is not kept alive by this field. Null means no dialog is
     * tracked; a non-null reference whose target has been collected still stops show until hide
     * clears it.
     */
    private static WeakReference<Loading> instanceRef = null;
    /**
     * Guards the writes to instanceRef in show and onCreate.
     */
    private static final Object lock = new Object();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title, the loading style and no back-key cancel, so the dialog stays until it is
        // closed through hide.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.loading_dialog);
        setCancelable(false);
        if (savedInstanceState != null) {
            // Restored after recreation: track this instance so hide can close it.
            synchronized (lock) {
                instanceRef = new WeakReference<>(this);
            }
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading, null);
    }

    @Override
    public String getFragmentTag() {
        return "LoadingDialog";
    }

    public static void hide() {
        hide(null);
    }

    /**
     * Both overloads do the same thing: clearInstanceRef is handed to AppUtil.run.
     */
    public static void hide(FragmentActivity activity) {
        AppUtil.run(Loading::clearInstanceRef);
    }

    public static void show(FragmentActivity activity) {
        synchronized (lock) {
            // Only the first show since the last hide creates a dialog. For example, show, show,
            // hide gives one dialog, which the single hide closes.
            if (instanceRef == null) {
                // 当前Activity的被销毁时，则直接返回，防止崩溃
                if (UIUtil.isDestoryed(activity)) {
                    return;
                }
                BaseFragmentDialog instance = new Loading();
                // The reference is stored before pop, so a hide that runs next can find this
                // dialog.
                instanceRef = new WeakReference<>((Loading) instance);
                instance.pop(activity);
            }
        }
    }

    /**
     * Closes the dialog if it is still reachable, and resets the reference whenever one is set,
     * even if its target was already collected.
     */
    private static void clearInstanceRef() {
        if (instanceRef == null) {
            return;
        }
        BaseFragmentDialog instance = instanceRef.get();
        if (instance != null) {
            instance.close();
        }
        instanceRef = null;
    }

    private static void hideAfterDelay() {
        // 清理弹出框
        hide();
    }

    public static void showWithDuration(FragmentActivity activity, int duration) {
        show(activity);
        // A duration of zero or less shows the dialog without scheduling a hide.
        if (duration <= 0) {
            return;
        }
        // The scheduled hide closes whatever dialog is tracked when it fires, which may be one
        // shown by a later call.
        AppUtil.runDelay(activity, duration, Loading::hideAfterDelay);
    }

}
