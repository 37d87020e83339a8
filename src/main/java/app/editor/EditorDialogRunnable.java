package app.editor;

// Runs one of several posted actions on a target with an extra value, chosen by kind.
public final class EditorDialogRunnable implements Runnable {
    /**
     * Kinds 3, 5 to 8, 13 and 14 pick named branches; any other value does nothing.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * The caller must pair kind with a target and extra of the types that branch casts to. Nothing
     * is checked until run().
     */
    public EditorDialogRunnable(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Casts happen only here, so a mismatched pair built earlier fails at run time, away from
        // where it was created.
        switch (kind) {
            case 3:
                com.priratra.globallibs.ui.dialog.PhoneBindDialog.runWaitTimer((com.priratra.globallibs.ui.dialog.PhoneBindDialog) this.target, (android.app.Activity) this.extra);
                return;
            case 5:
                com.welbelio.ktlibs.ui.BaseImmersiveBottomDialog.showFromActivity((com.welbelio.ktlibs.ui.BaseImmersiveBottomDialog) this.target, (android.app.Activity) this.extra);
                return;
            case 6:
                com.welbelio.ktlibs.ui.BaseImmersiveBottomDialog.addLifecycleObserver((com.welbelio.ktlibs.ui.BaseImmersiveBottomDialog) this.target, (androidx.lifecycle.DefaultLifecycleObserver) this.extra);
                return;
            case 7:
                com.welbelio.ktlibs.ui.BaseImmersiveDialogFragment.showFromActivity((com.welbelio.ktlibs.ui.BaseImmersiveDialogFragment) this.target, (android.app.Activity) this.extra);
                return;
            case 8:
                com.welbelio.ktlibs.ui.BaseImmersiveDialogFragment.commitFragment((com.welbelio.ktlibs.ui.BaseImmersiveDialogFragment) this.target, (androidx.appcompat.app.AppCompatActivity) this.extra);
                return;
            case 13:
                com.priratra.globallibs.base.BaseBottomSheetDialog.showFromActivity((com.priratra.globallibs.base.BaseBottomSheetDialog) this.target, (android.app.Activity) this.extra);
                return;
            case 14:
                com.priratra.globallibs.base.BaseFragmentDialog.runSafeShow((com.priratra.globallibs.base.BaseFragmentDialog) this.target, (androidx.appcompat.app.AppCompatActivity) this.extra);
                return;
            default:
                return;
        }
    }
}
