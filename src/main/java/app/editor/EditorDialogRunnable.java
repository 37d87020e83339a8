/*
 * Lets one Runnable class stand in for many posted actions across editor, dialog, Room, font and
 * payment code. Both stored values are untyped, so each branch casts them to what its callee
 * needs, and a wrong pairing of kind and values fails with ClassCastException only when run. The
 * two-argument constructor fixes kind 15 for fragment strict-mode violations; every other kind
 * comes from the three-argument constructor.
 */
package app.editor;

// Runs one of several posted actions on a target with an extra value, chosen by kind.
public final class EditorDialogRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public EditorDialogRunnable(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Stores the violation as target and the label as extra, the reverse of the parameter order,
     * so case 15 can log the extra and throw the target.
     */
    public EditorDialogRunnable(String extra, androidx.fragment.app.strictmode.Violation v) {
        this.kind = 15;
        this.extra = extra;
        this.target = v;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.priratra.globallibs.doceditor.oo.DocEditorInAppView.saveFromMessage((com.priratra.globallibs.doceditor.oo.DocEditorInAppView) this.target, (String) this.extra);
                return;
            case 1:
                ((androidx.room.MultiInstanceInvalidationClient) this.target).getInvalidationTracker().notifyObserversByTableNames((String[]) this.extra);
                return;
            case 2:
                // The finally block schedules the next queued task even if this one throws, so one
                // failing task does not stall the TransactionExecutor queue.
                try {
                    ((java.lang.Runnable) this.target).run();
                } finally {
                    ((androidx.room.TransactionExecutor) this.extra).scheduleNext();
                }
                return;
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
            case 9:
                ((androidx.core.content.res.ResourcesCompat.FontCallback) this.target).onFontRetrieved((android.graphics.Typeface) this.extra);
                return;
            case 10:
                com.velritec.ppt2.ui.activity.EditActivity.insertEditorHistory((com.velritec.ppt2.ui.activity.EditActivity) this.target, (com.velritec.ppt2.db.entity.EditorHistory) this.extra);
                return;
            case 12:
                com.priratra.cnlibs.AliSDK.doPay((android.app.Activity) this.target, (String) this.extra);
                return;
            case 13:
                com.priratra.globallibs.base.BaseBottomSheetDialog.showFromActivity((com.priratra.globallibs.base.BaseBottomSheetDialog) this.target, (android.app.Activity) this.extra);
                return;
            case 14:
                com.priratra.globallibs.base.BaseFragmentDialog.runSafeShow((com.priratra.globallibs.base.BaseFragmentDialog) this.target, (androidx.appcompat.app.AppCompatActivity) this.extra);
                return;
            // Logs first so the violation is recorded even though the throw then ends run; the
            // exception propagates to whatever thread is running this Runnable.
            case 15:
                android.util.Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + this.extra, (androidx.fragment.app.strictmode.Violation) this.target);
                throw (androidx.fragment.app.strictmode.Violation) this.target;
            // Kinds 4 and 11 have no case, so, like any value below 0 or above 15, they reach this
            // PayMgr branch and must carry a PayMgr target and an IGetDataListener extra.
            default:
                com.priratra.globallibs.business.PayMgr.invokeSyncVIPHandle((com.priratra.globallibs.business.PayMgr) this.target, (com.priratra.globallibs.listener.IGetDataListener) this.extra);
                return;
        }
    }
}
