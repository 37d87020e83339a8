/*
 * Captures a target, an int and an extra value when built, so one Runnable class can be posted and
 * later route to one of seven static callbacks. The fields are final, so the chosen branch and its
 * arguments never change after construction. Each branch casts target and extra to the types its
 * callee expects, so a kind paired with values of the wrong type throws ClassCastException only
 * when run, not when posted.
 */
package app.dispatch;

// Runs one of several posted callbacks with an int argument and an extra value, chosen by kind.
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg;
    public final Object extra;

    /**
     * The parameter order (target, arg, kind, extra) differs from the field order, so callers must
     * pass kind third.
     */
    public CallbackRunnable(Object target, int arg, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                androidx.profileinstaller.DeviceProfileWriter.a((androidx.profileinstaller.DeviceProfileWriter) this.target, this.arg, this.extra);
                return;
            case 1:
                androidx.profileinstaller.ProfileInstaller.a((androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback) this.target, this.arg, this.extra);
                return;
            case 2:
                com.priratra.globallibs.ui.dialog.FilePickerDialog.runPostedFileListTask((com.priratra.globallibs.ui.dialog.FilePickerDialog) this.target, this.arg, (java.util.List) this.extra);
                return;
            case 3:
                androidx.activity.ComponentActivity$activityResultRegistry$1.c((androidx.activity.ComponentActivity$activityResultRegistry$1) this.target, this.arg, (androidx.activity.result.contract.ActivityResultContract.SynchronousResult) this.extra);
                return;
            case 4:
                androidx.activity.ComponentActivity$activityResultRegistry$1.b((androidx.activity.ComponentActivity$activityResultRegistry$1) this.target, this.arg, (android.content.IntentSender.SendIntentException) this.extra);
                return;
            case 5:
                com.velritec.ppt2.ui.adapter.PdfPreviewAdapter.renderPage((com.velritec.ppt2.ui.adapter.PdfPreviewAdapter) this.target, this.arg, (com.velritec.ppt2.ui.adapter.PdfPreviewAdapter.ViewHolder) this.extra);
                return;
            // Every kind outside 0 to 5, including negatives, lands here, where the target must be
            // the ViewHolder and the extra a Bitmap.
            default:
                com.velritec.ppt2.ui.adapter.PdfPreviewAdapter.showRenderedBitmap((com.velritec.ppt2.ui.adapter.PdfPreviewAdapter.ViewHolder) this.target, this.arg, (android.graphics.Bitmap) this.extra);
                return;
        }
    }
}
