/*
 * Base DialogFragment with static helpers to show and hide dialogs in an activity, and back-key
 * handling that subclasses change through onBackPress. runSafeShow adds the dialog through
 * showFragment, which commits it to the support FragmentManager under the tag from getFragmentTag.
 * safeShow and pop instead hand the dialog to runnables, posted to the UI thread or passed to
 * AppUtil.run. When the view is destroyed, every callback in evtlist is removed from AppEvent.
 */
package com.priratra.globallibs.base;

import app.dialog.DialogRunnable;
import app.dialoglisteners.DialogKeyListener;
import app.editor.EditorDialogRunnable;
import app.helper.StringHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.event.AppEvent;
import com.priratra.globallibs.event.AppEventCallback;
import com.priratra.globallibs.listener.IDialogListener;
import com.priratra.globallibs.ui.UIUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class BaseFragmentDialog extends DialogFragment {
    protected IDialogListener listener;
    private String fragmentTag=null;
    public HashMap<Integer, AppEventCallback> evtlist = new HashMap<>();
    /**
     * Calls showFragment directly on the calling thread, without the destroyed-activity and null
     * checks that safeShow makes.
     */
    public static void runSafeShow(@NonNull BaseFragmentDialog fragmentDialog, @NonNull AppCompatActivity activity) {
        showFragment(fragmentDialog, activity);
    }

    /**
     * Both pop-show helpers cast the activity to AppCompatActivity in showSafely, so a host that
     * is not one throws ClassCastException.
     */
    public static void runPopShow(@NonNull BaseFragmentDialog fragmentDialog, @NonNull Activity activity) {
        fragmentDialog.showSafely(activity);
    }

    public static void runPopShowAgain(@NonNull BaseFragmentDialog fragmentDialog, @NonNull Activity activity) {
        fragmentDialog.showSafely(activity);
    }

    public static boolean handleBackKey(@NonNull BaseFragmentDialog fragmentDialog, DialogInterface _s, int keyCode, KeyEvent ev) {
        return fragmentDialog.onBackKey(_s, keyCode, ev);
    }

    /**
     * Only a back-key ACTION_DOWN reaches onBackPress. Dropping ACTION_UP keeps one press from
     * calling it twice, and returning false leaves the event to the system.
     */
    private boolean onBackKey(DialogInterface _s, int keyCode, KeyEvent ev) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }

        if (ev.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        return onBackPress();
    }

    // 返回true 表示消耗事件不交给系统处理  返回false表示不消耗事件 交给系统处理
    public boolean onBackPress() {
        return false;
    }

    private void showSafely(@NonNull Activity activity) {
        safeShow((AppCompatActivity) activity, this);
    }

    private static void showFragment(@NonNull BaseFragmentDialog fragmentDialog, @NonNull AppCompatActivity activity) {
        // An instance that is already added is not added a second time.
        if (fragmentDialog.isAdded()) {
            return;
        }

        String tag = fragmentDialog.getFragmentTag();
        AppUtil.d2("dialog_debug", StringHelper.concat("safeShow1...", tag));
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragmentByTag = fm.findFragmentByTag(tag);
        FragmentTransaction transaction = fm.beginTransaction();
        // Removing and adding in one transaction leaves at most one fragment under this tag.
        if (fragmentByTag != null) {
            transaction.remove(fragmentByTag);
        }
        transaction.add(fragmentDialog, tag);
        // Allowing state loss lets the commit go through after the activity has saved its state
        // instead of throwing; the transaction still runs asynchronously.
        transaction.commitAllowingStateLoss();
        AppUtil.d2("dialog_debug", "safeShow2..." + tag);
    }

    /**
     * Null is a no-op, and any exception from dismissing is logged through AppUtil.e rather than
     * thrown.
     */
    public static void safeHide(@Nullable BaseFragmentDialog fragmentDialog) {
        try {
            if (null == fragmentDialog) {
                return;
            }

            fragmentDialog.dismissAllowingStateLoss();
        } catch (Exception exp) {
            AppUtil.e(exp);
        }
    }

    public static void safeShow(@NonNull AppCompatActivity activity, @Nullable BaseFragmentDialog fragmentDialog) {
        // A destroyed activity or a null dialog means nothing is posted. runOnUiThread runs the
        // runnable at once when it is already on the UI thread.
        if (UIUtil.isDestoryed(activity)) {
            return;
        }

        if (null == fragmentDialog) {
            return;
        }

        activity.runOnUiThread(new EditorDialogRunnable(14, fragmentDialog, activity));
    }


    public AppCompatActivity aActivity() {
        // requireActivity throws when the fragment is not attached, and the cast fails for a host
        // that is not an AppCompatActivity.
        return (AppCompatActivity) requireActivity();
    }

    public void close() {
        safeHide(this);
    }

    public String getFragmentTag() {
        // The tag is built once and then kept. For example, a MyDialog first asked at millisecond
        // 12345 always answers MyDialog_12345, so repeated shows look up the same tag.
        if (fragmentTag == null) {
            fragmentTag =getClass().getSimpleName()+"_"+System.currentTimeMillis();
        }
        return fragmentTag;
    }

    public boolean inShowing() {
        // Each guard short-circuits: a destroyed fragment, one not added, or one with no dialog
        // yet counts as not showing.
        if (UIUtil.isDestoryed(this)) {
            return false;
        }

        if (!isAdded()) {
            return false;
        }

        Dialog dialog = getDialog();
        if (null == dialog) {
            return false;
        }

        return dialog.isShowing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each key/callback pair is removed from AppEvent, and then the map is emptied so a
        // recreated view starts with no entries.
        for (Map.Entry<Integer, AppEventCallback> entry : evtlist.entrySet()) {
            AppEvent.getInstance().removeListener(entry.getKey(),entry.getValue());
        }
        evtlist.clear();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws NullPointerException when no dialog exists. The key listener is set again each
        // time a view is created.
        Objects.requireNonNull(getDialog()).setOnKeyListener(new DialogKeyListener(this, 3));
    }

    /**
     * Stores the listener before posting. Unlike the one-argument overload, it does not skip a
     * dialog that is already showing.
     */
    public void pop(Activity activity, IDialogListener listener) {
        this.listener = listener;
        AppUtil.run(new DialogRunnable(this, activity, 0));
    }

    public void pop(Activity activity) {
        if (inShowing()) {
            return;
        }

        AppUtil.run(new DialogRunnable(this, activity, 1));
    }
}
