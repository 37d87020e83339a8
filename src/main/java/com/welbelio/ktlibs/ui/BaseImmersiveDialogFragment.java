/*
 * Base full-screen dialog fragment that draws edge to edge, passes the Back key-down to the
 * overridable onBackPress, restyles the system bars on every resume, and unregisters event
 * listeners when its view is destroyed. Unlike the bottom sheet, showing is never deferred:
 * safeShow moves to the UI thread and commits an add with commitAllowingStateLoss, first removing
 * any fragment that has the same tag. The tag is the class simple name plus the time it was first
 * requested, cached for each instance.
 */
package com.welbelio.ktlibs.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.event.AppEvent;
import com.priratra.globallibs.event.AppEventCallback;
import com.priratra.globallibs.ui.UIUtil;
import com.welbelio.ktlibs.R;

import java.util.HashMap;
import java.util.Objects;

/*
* 1. 实现点击返回按钮不返回之前页面方法：继承BaseImmersiveDialogFragment并重写onBackPress方法，返回 true。
* */

public class BaseImmersiveDialogFragment extends DialogFragment {
    /**
     * This is set lazily by getFragmentTag and then stays fixed for this instance, so later
     * lookups find the same fragment.
     */
    private String fragmentTag = null;

    public HashMap<Integer, AppEventCallback> evtlist = new HashMap<>();

    /**
     * Returning true consumes the Back key-down so the dialog stays open; the default false lets
     * the dialog handle Back itself.
     */
    public boolean onBackPress() {
        return false;
    }
    public void pop(Activity activitySrc) {
        if (inShowing()) {
            return;
        }
        AppUtil.run(() -> showFromActivity(this, activitySrc));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireNonNull throws a NullPointerException at once if this fragment has no dialog,
        // rather than failing later.
        Objects.requireNonNull(getDialog()).setOnKeyListener(
                (dialogInterface, keyCode, event) -> onDialogKey(this, dialogInterface, keyCode, event));
    }

    public boolean inShowing() {
        if (UIUtil.isDestoryed(this)) {
            return false;
        }

        if (!isAdded()) {
            return false;
        }
        Dialog dialog = getDialog();
        if (dialog == null) {
            return false;
        }

        return dialog.isShowing();
    }

    //隐藏
    public void close() {
        safeHide(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (var entry: evtlist.entrySet()) {
            AppEvent.getInstance().removeListener(entry.getKey(), entry.getValue());
        }
        evtlist.clear();
    }

    public static void showFromActivity(BaseImmersiveDialogFragment fragment, Activity activity) {
        fragment.showFromActivityLocal(activity);
    }

    public static boolean onDialogKey(BaseImmersiveDialogFragment dialog, DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return dialog.handleDialogKey(dialogInterface, keyCode, event);
    }

    @SuppressLint("CommitTransaction")
    public static void commitFragment(BaseImmersiveDialogFragment fragment, AppCompatActivity activity) {
        commitFragmentNow(fragment, activity);
    }

    private boolean handleDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-down is passed on and key-up returns false, so an override runs once per
        // press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return this.onBackPress();
        }
        return false;
    }

    private void showFromActivityLocal(Activity activitySrc) {
        safeShow((AppCompatActivity) activitySrc, this);
    }

    @SuppressLint("CommitTransaction")
    private static void commitFragmentNow(BaseImmersiveDialogFragment fragment, AppCompatActivity activity) {
        // An instance that is already added is not added again, so repeated safeShow calls on the
        // same object do nothing.
        if (fragment.isAdded()) {
            return;
        }

        String fragmentTag = fragment.getFragmentTag();
        AppUtil.d2("dialog_debug", "safeShow1..." + fragmentTag);
        FragmentManager fm = activity.getSupportFragmentManager();

        // 查找已存在的同标签Fragment并移除
        Fragment existingFragment = fm.findFragmentByTag(fragmentTag);
        // Remove and add go into one transaction, so the old fragment and the new one are swapped
        // together.
        FragmentTransaction transaction = fm.beginTransaction();

        if (existingFragment != null) {
            transaction.remove(existingFragment);
        }

        // 添加新Fragment并提交事务
        transaction.add(fragment, fragmentTag);
        // This commits even after onSaveInstanceState, but the add may then be lost if the
        // activity's state is restored.
        transaction.commitAllowingStateLoss();
        AppUtil.d2("dialog_debug", "safeShow2..." + fragmentTag);
    }

    public static void safeHide(BaseImmersiveDialogFragment dialog) {
        if (dialog == null) {
            return;
        }
        try {
            // 使用 dismissAllowingStateLoss 替代 dismiss，避免状态异常
            dialog.dismissAllowingStateLoss();
        } catch (Exception e) {
            // Any exception from the dismiss is logged and swallowed, so a failed close never
            // reaches the caller.
            AppUtil.e(e);
        }
    }

    public String getFragmentTag() {
        if (fragmentTag == null) {
            // A subclass named MyDialog that first asks at time 123456 gets MyDialog_123456; two
            // instances that ask in the same millisecond share a tag, and the second replaces the
            // first.
            fragmentTag = getClass().getSimpleName() + "_" + System.currentTimeMillis();
        }
        return fragmentTag;
    }

    /**
     * A safer implemenation of DialogFragment.show()
     * Shows dialog freely in all states, including after state loss
     */
    // 描述：安全显示弹窗
    public static void safeShow(AppCompatActivity activity, BaseImmersiveDialogFragment dialog) {
        // Nothing is shown on a destroyed activity.
        if (UIUtil.isDestoryed(activity)) {
            return;

        }
        if (dialog == null) {
            return;
        }
        // runOnUiThread runs the commit right away when called on the main thread and otherwise
        // posts it there.
        activity.runOnUiThread(() -> {
            commitFragmentNow(dialog, activity);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // With decor fitting turned off on the dialog window, the content can draw under the
        // system bars.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }
    }

    private void applySafeAreaStyle() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();

            // The lookup searches this dialog's view, so the bars are styled on the dialog window.
            SafeAreaHeader header = requireView().findViewById(R.id.Unique_SafeAreaHeader);
            if (header != null) {
                header.applyStyle(window);
            }

            SafeAreaFooter footer = requireView().findViewById(R.id.Unique_SafeAreaFooter);
            if (footer != null) {
                footer.applyStyle(window);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applySafeAreaStyle();
    }
}
