/*
 * Base for bottom sheet dialog fragments that shows them through a fragment transaction keyed by a
 * per-instance tag, replacing any fragment already holding that tag. handleDialogKey maps a back
 * key press to onBackPress, whose default false leaves the key unconsumed so normal handling goes
 * on. Subclasses may record event callbacks in evtlist; onDestroyView unregisters them from
 * AppEvent and empties the map without dropping it, so it can refill if the view is rebuilt.
 */
package com.priratra.globallibs.base;

import app.editor.EditorDialogRunnable;

import app.dialoglisteners.DialogKeyListener;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.R;
import com.priratra.globallibs.event.AppEvent;
import com.priratra.globallibs.event.AppEventCallback;
import com.priratra.globallibs.ui.UIUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * 屏幕下方弹出
 */
public class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    private String fragmentTag = null;
    public HashMap<Integer, AppEventCallback> evtlist = new HashMap<>();

    /**
     * activity must be an AppCompatActivity; any other Activity makes the cast throw
     * ClassCastException.
     */
    public static void showFromActivity(BaseBottomSheetDialog dlg, Activity activity) {
        safeShow((AppCompatActivity) activity, dlg);
    }

    /**
     * Only ACTION_DOWN of the back key is routed to onBackPress, and a true result consumes the
     * key; every other key or action returns false.
     */
    public static boolean handleDialogKey(@NonNull BaseBottomSheetDialog dialog, @Nullable DialogInterface dialogInterface, int code, @NonNull KeyEvent event) {
        if (code == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            //拦截返回键
            return dialog.onBackPress();
        }
        return false;
    }

    /***
     * 安全显示对话框
     * @param activity
     *            Activity
     * @param dlg
     *            BaseBottomSheetDialog
     */
    public static void safeShow(AppCompatActivity activity, BaseBottomSheetDialog dlg) {
        // Returns without showing when dlg is null or already added, so repeated calls on a
        // visible dialog do nothing.
        if (UIUtil.isDestoryed(activity)
                || dlg == null
                || dlg.isAdded()) {
            return;
        }

        final String fragmentTag = dlg.getFragmentTag();
        AppUtil.d("safeShow...1" + fragmentTag);

        AppUtil.run(activity, () -> {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (fragment != null) {
                ft.remove(fragment);
            }
            // 显示对话框
            ft.add(dlg, fragmentTag);
            // commitAllowingStateLoss avoids an IllegalStateException when the activity has
            // already saved its state, at the cost of losing the transaction if that state is
            // restored.
            ft.commitAllowingStateLoss();
            AppUtil.d("safeShow...100" + fragmentTag);
        });
    }

    public String getFragmentTag() {
        // Created once and reused, so every show of this instance uses the same tag and finds its
        // earlier copy to remove.
        if (fragmentTag == null) {
            fragmentTag = "BaseBottomSheetDialog" + UUID.randomUUID().toString();
        }

        return fragmentTag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置对话框样式
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheet);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (Map.Entry<Integer, AppEventCallback> entry : evtlist.entrySet()) {
            AppEvent.getInstance().removeListener(entry.getKey(), entry.getValue());
        }
        evtlist.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog() must be non-null here; a null dialog throws NullPointerException via
        // requireNonNull.
        Objects.requireNonNull(getDialog()).setOnKeyListener(new DialogKeyListener(this, 2));
    }

    /**
     * 显示对话框
     *
     * @param activity 父Activity
     */
    public void pop(Activity activity) {
        AppUtil.run(new EditorDialogRunnable(13, this, activity));
    }

    public boolean onBackPress() {
        return false;
    }
}
