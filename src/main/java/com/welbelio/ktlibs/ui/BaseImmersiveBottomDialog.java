/*
 * Base bottom-sheet dialog that draws edge to edge, always opens fully expanded, and puts off
 * showing or dismissing while the fragment manager cannot commit. pop skips a dialog that is
 * already visible and hands off through AppUtil.run to safeShow. safeShow tags the fragment with
 * its class name; if state is already saved, it stores that tag in a static set and waits for the
 * next fragment resume to try again. safeClose removes the tag, which cancels a waiting show, and
 * dismisses at once or after the view lifecycle next resumes.
 */
package com.welbelio.ktlibs.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.event.AppEvent;
import com.priratra.globallibs.event.AppEventCallback;
import com.priratra.globallibs.ui.UIUtil;
import com.welbelio.ktlibs.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class BaseImmersiveBottomDialog extends BottomSheetDialogFragment {
    /**
     * Subclasses put event callbacks here, keyed by the integer passed to AppEvent; onDestroyView
     * unregisters each pair and empties the map.
     */
    public HashMap<Integer, AppEventCallback> evtlist = new HashMap<>();

    /**
     * This set is static, so it is shared by every instance and every activity; it holds the class
     * names of dialogs waiting to be shown once state is restored.
     */
    private static final Set<String> readyDialogSet = new HashSet<>();

    private String fragmentTag = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ImmersiveBottomDialog);
    }

    public void pop(Activity activity) {
        // A dialog that is already visible is not shown a second time.
        if (inShowing()) {
            return;
        }

        AppUtil.run(() -> showFromActivity(this, activity));
    }

    @Override
    public void onResume() {
        super.onResume();
        applySafeAreaStyle();
    }

    @Override
    public void onStart() {
        super.onStart();
        // With decor fitting turned off on the dialog's own window, the content can reach under
        // the system bars, where the safe-area views supply the padding.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }
        // Expanding in onStart makes the sheet open at full height instead of its collapsed peek
        // height.
        showAllDialog();
    }

    private void applySafeAreaStyle() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();

            // The lookup searches this dialog's view rather than the activity's, so the styling
            // lands on the dialog window.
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

    public static void showFromActivity(BaseImmersiveBottomDialog dialog, Activity activity) {
        dialog.showSafelyFromActivity(activity);
    }

    public static void addLifecycleObserver(BaseImmersiveBottomDialog dialog, DefaultLifecycleObserver observer) {
        dialog.addObserverSafely(observer);
    }

    public static void closeSafely(BaseImmersiveBottomDialog dialog) {
        dialog.safeClose();
    }

    public static void showSafely(BaseImmersiveBottomDialog dialog, AppCompatActivity activity) {
        dialog.safeShow(activity);
    }

    public static Set getReadyDialogSet() {
        return readyDialogSet;
    }

    private void showSafelyFromActivity(Activity activity) {
        safeShow((AppCompatActivity) activity);
    }

    private void addObserverSafely(DefaultLifecycleObserver observer) {
        getViewLifecycleOwner().getLifecycle().addObserver(observer);
    }

    private void safeClose() {
        // This is the same tag safeShow uses, so removing it cancels any deferred show of this
        // class that is still waiting.
        String tag = getClass().getName();
        readyDialogSet.remove(tag);
        if (!isAdded()) return;

        // Dismissing happens immediately only once the view lifecycle is RESUMED; in any earlier
        // state the close is retried from an onResume observer.
        if (getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            dismiss();
        } else {
            DefaultLifecycleObserver closeObserver = new DefaultLifecycleObserver() {
                @Override
                public void onResume(@NonNull LifecycleOwner lifecycleOwner) {
                    AppUtil.d("VipDialog", "onResume: dismissObserver -> " + tag);
                    BaseImmersiveBottomDialog.closeSafely(BaseImmersiveBottomDialog.this);
                    getViewLifecycleOwner().getLifecycle().removeObserver(this); // 防止重复触发
                }
            };
            Handler handler = new Handler(Looper.getMainLooper());
            // The observer is registered on a later turn of the main loop; if the lifecycle is
            // already RESUMED at that point, addObserver replays onResume straight away, so the
            // close still happens.
            handler.post(() -> {
                addLifecycleObserver(BaseImmersiveBottomDialog.this, closeObserver);
            });
        }
    }

    private void safeShow(AppCompatActivity activity) {
        // Using the class name as the tag allows at most one instance of each subclass per
        // fragment manager.
        String tag = getClass().getName();
        FragmentManager fm = activity.getSupportFragmentManager();

        if (fm.findFragmentByTag(tag) != null) { return; } // 已显示或已添加

        // Calling show after state is saved would throw, so in that case the tag is recorded and
        // the show is retried later.
        if (!fm.isStateSaved()) {
            show(fm, tag);
        } else {
            readyDialogSet.add(tag);

            fm.registerFragmentLifecycleCallbacks( //注册一个只监听一次的 showObserver，等 Activity 重新 resume 后再显示当前弹窗
                new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    AppUtil.d("VipDialog", "onResume: showObserver -> " + tag);
                    // This fires on the first resume of any direct child fragment of this manager;
                    // the set check drops the show if safeClose cancelled it in the meantime, and
                    // the repeated safeShow checks the tag again.
                    if (readyDialogSet.contains(tag)) {
                        readyDialogSet.remove(tag);
                        showSafely(BaseImmersiveBottomDialog.this, activity);
                    }
                    // The callback unregisters after its first event whether or not it showed
                    // anything, so each deferral waits for exactly one resume.
                    fm.unregisterFragmentLifecycleCallbacks(this);
                }
            }, false);
        }
    }

    /**
     * Returns true only when the fragment is alive, added and has a dialog that is currently
     * showing; each failed check returns false early.
     */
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
        safeClose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each stored key and callback is passed back to AppEvent as the same pair, so listeners
        // do not outlive the view.
        for (var entry: evtlist.entrySet()) {
            AppEvent.getInstance().removeListener(entry.getKey(), entry.getValue());
        }
        evtlist.clear();
    }

    private void showAllDialog() {
        View view = getView();
        if (view != null) {
            // The parent of the fragment's view is the sheet container that carries the
            // BottomSheetBehavior, so the behavior is looked up there.
            View parent = (View) view.getParent();
            BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(parent);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
