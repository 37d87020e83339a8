/*
 * Forwards a click to a static PrivacyConfirm method, along with the AlertDialog and
 * IPrivacyDialogListener captured at construction.
 */
package app.dialoglisteners;

import android.app.AlertDialog;
import android.view.View;

import com.priratra.globallibs.listener.IPrivacyDialogListener;
import com.priratra.globallibs.ui.dialog.PrivacyConfirm;

public final class PrivacyConfirmClickListener implements View.OnClickListener {
    public final int mode;

    public final AlertDialog dialog;
    public final IPrivacyDialogListener listener;

    public PrivacyConfirmClickListener(AlertDialog dialog, IPrivacyDialogListener listener, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            // Mode 0 calls hideDialogAndDismiss and any other mode calls triggerOnOk. Both receive
            // the dialog, the listener and the view in that order.
            case 0:
                PrivacyConfirm.hideDialogAndDismiss(dialog, listener, view);
                break;
            default:
                PrivacyConfirm.triggerOnOk(dialog, listener, view);
                break;
        }
    }
}
