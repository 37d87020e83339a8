/*
 * Forwards a click on a DialogAlert button to the alert, choosing the handler by mode and passing
 * the clicked view through.
 */
package app.dialoglisteners;

import android.view.View;

import com.priratra.globallibs.ui.dialog.DialogAlert;

public final class DialogAlertClickListener implements View.OnClickListener {
    public final int mode;

    public final DialogAlert alert;

    public DialogAlertClickListener(DialogAlert alert, int mode) {
        this.mode = mode;
        this.alert = alert;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            // Here mode 0 means cancel and any other mode means OK, the reverse of
            // BaseTipDialogClickListener.
            case 0:
                alert.onCancelClick(view);
                break;
            default:
                alert.onOkClick(view);
                break;
        }
    }
}
