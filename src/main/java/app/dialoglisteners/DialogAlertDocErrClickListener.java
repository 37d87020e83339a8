/*
 * Dispatches clicks from the three buttons of a DialogAlert_DocErr back to it. Each button gets
 * its own listener instance, and the instances are told apart by the mode fixed at construction.
 */
package app.dialoglisteners;

import android.view.View;

import com.priratra.globallibs.ui.dialog.DialogAlert_DocErr;

public final class DialogAlertDocErrClickListener implements View.OnClickListener {
    public final int mode;

    public final DialogAlert_DocErr err;

    public DialogAlertDocErrClickListener(DialogAlert_DocErr err, int mode) {
        this.mode = mode;
        this.err = err;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                err.onConfirmClick(view);
                break;
            case 1:
                err.onRestoreClick(view);
                break;
            // Any mode other than 0 or 1 opens the service, so a value such as 2 or -1 lands here.
            default:
                err.onOpenService(view);
                break;
        }
    }
}
