/*
 * Forwards a LoginWarnDialogV2 button click to the dialog with the clicked view. Mode 0 calls
 * cancelClick and any other mode calls confirmClick.
 */
package app.dialoglisteners;

import android.view.View;

import com.priratra.globallibs.ui.dialog.LoginWarnDialogV2;

public final class LoginWarnClickListener implements View.OnClickListener {
    public final int mode;

    public final LoginWarnDialogV2 dialog;

    public LoginWarnClickListener(LoginWarnDialogV2 dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            // Zero means cancel here, as it does in DialogAlertClickListener.
            case 0:
                dialog.cancelClick(view);
                break;
            default:
                dialog.confirmClick(view);
                break;
        }
    }
}
