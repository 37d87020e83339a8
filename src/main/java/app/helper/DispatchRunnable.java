/*
 * Lets one Runnable class serve many posted actions across paging, Room, Lottie, Material,
 * lifecycle and app UI code. The target is held as Object, and each of the twenty branches casts
 * it to the type its callee needs, so the target's type must match the kind or run throws
 * ClassCastException. Cases 0 to 18 are explicit, and any other value reaches MainMgr.
 */
package app.helper;

// Runs one of several posted actions on the target, chosen by kind.
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The parameter order is target then kind. The kind is fixed for the object's life, so posting
     * the same instance again repeats the same action.
     */
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case returns right after its single call, so exactly one action runs per run
        // invocation.
        switch (kind) {
            case 0:
                androidx.paging.LivePagedList.a((androidx.paging.LivePagedList) this.target);
                return;
            case 1:
                androidx.room.InvalidationTracker.a((androidx.room.InvalidationTracker) this.target);
                return;
            case 2:
                com.airbnb.lottie.LottieTask.a((com.airbnb.lottie.LottieTask) this.target);
                return;
            case 3:
                com.priratra.globallibs.ui.ImageGif.runPostedGifTask((com.priratra.globallibs.ui.ImageGif) this.target);
                return;
            case 4:
                com.priratra.globallibs.ui.UIUtil.runPostedEditTextTask((android.widget.EditText) this.target);
                return;
            case 5:
                com.priratra.globallibs.ui.dialog.Progress.runPostedProgressTask((com.priratra.globallibs.ui.dialog.Progress) this.target);
                return;
            // Unlike most cases, this one calls an instance method on the target directly rather
            // than a static helper that takes the target.
            case 6:
                ((com.welbelio.ktlibs.editor9x.DocEditorView) this.target).stopLoading();
                return;
            case 7:
                com.welbelio.ktlibs.ui.activity.DocEditorActivity.runPostedEditorTask((com.welbelio.ktlibs.ui.activity.DocEditorActivity) this.target);
                return;
            case 8:
                androidx.activity.ComponentActivity.c((androidx.activity.ComponentActivity) this.target);
                return;
            case 9:
                androidx.activity.ComponentDialog.a((androidx.activity.ComponentDialog) this.target);
                return;
            case 10:
                androidx.activity.FullyDrawnReporter.a((androidx.activity.FullyDrawnReporter) this.target);
                return;
            case 11:
                androidx.lifecycle.ProcessLifecycleOwner.a((androidx.lifecycle.ProcessLifecycleOwner) this.target);
                return;
            case 12:
                com.google.android.material.button.MaterialButton.a((com.google.android.material.button.MaterialButton) this.target);
                return;
            case 13:
                com.google.android.material.carousel.CarouselLayoutManager.a((com.google.android.material.carousel.CarouselLayoutManager) this.target);
                return;
            case 14:
                com.google.android.material.textfield.TextInputLayout.a((com.google.android.material.textfield.TextInputLayout) this.target);
                return;
            // Here the target is itself a Runnable, handed on to XPopupUtils rather than run
            // directly.
            case 15:
                com.lxj.xpopup.util.XPopupUtils.a((java.lang.Runnable) this.target);
                return;
            case 16:
                com.velritec.ppt2.ui.dialog.VipDialog.runPostedVipTask((com.velritec.ppt2.ui.dialog.VipDialog) this.target);
                return;
            case 17:
                com.velritec.ppt2.ui.fragment.GuideVipFragment.runPostedGuideTask((com.velritec.ppt2.ui.fragment.GuideVipFragment) this.target);
                return;
            case 18:
                androidx.dynamicanimation.animation.AnimationHandler.a((androidx.dynamicanimation.animation.AnimationHandler) this.target);
                return;
            // Reached by every kind above 18 or below 0, so a mistyped kind becomes a cast of the
            // target to MainMgr.
            default:
                com.priratra.globallibs.business.MainMgr.runPostedMainTask((com.priratra.globallibs.business.MainMgr) this.target);
                return;
        }
    }
}
