/*
 * Shows one non-cancelable loading dialog at a time, tracked through a static weak reference. show
 * creates and pops a dialog only when none is tracked. hide closes the tracked dialog and clears
 * the reference. showWithDuration pairs a show with a delayed hide.
 */
package com.welbelio.ktlibs.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.ui.UIUtil;
import com.welbelio.ktlibs.R;
import com.welbelio.ktlibs.ui.BaseImmersiveDialogFragment;

import java.lang.ref.WeakReference;

public class Loading extends BaseImmersiveDialogFragment
{
    private static WeakReference<Loading> instanceRef;
    private static final Object lock = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ImmersiveLoadingDialog);
        // Back presses and outside taps cannot dismiss it, so it goes away only when close is
        // called on it, as hide does.
        setCancelable(false);
        if (savedInstanceState != null)
        {
            // Restored after recreation: track this instance so hide can close it.
            synchronized (lock)
            {
                instanceRef = new WeakReference<>(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dialog_loading, null);
    }

    @Override
    public String getFragmentTag()
    {
        return "LoadingDialog";
    }

    public static void show(FragmentActivity activity)
    {
        synchronized (lock)
        {
            // Repeated show calls while a dialog is tracked do nothing, so several callers share
            // one dialog, and a destroyed activity gets none.
            if (instanceRef == null && !UIUtil.isDestoryed(activity))
            {
                Loading dialog = new Loading();
                instanceRef = new WeakReference<>(dialog);
                dialog.pop(activity);
            }
        }
    }

    // 展示 Loading，并在指定 duration 后隐藏。弹窗不一定展示成功，不处理弹窗错误
    public static void showWithDuration(FragmentActivity activity, int duration)
    {
        show(activity);

        if (duration <= 0)
        {
            return;
        }

        // The delayed hide closes whichever dialog is tracked when it fires, which may be one
        // opened by an earlier show call.
        AppUtil.runDelay(activity, duration, () -> Loading.hide());
    }


    public static void hide()
    {
        AppUtil.run(() ->
        {
            if (instanceRef == null)
            {
                return;
            }

            Loading dialog = instanceRef.get();
            if (dialog != null)
            {
                dialog.close();
            }
            // Cleared even when the weak reference has already lost its dialog, so the next show
            // can create a fresh one.
            instanceRef = null;
        });
    }
}
