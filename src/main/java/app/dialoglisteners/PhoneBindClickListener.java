/*
 * Routes clicks from five controls of a PhoneBindDialog to static handlers on that class, passing
 * both the dialog and the clicked view; mode picks the handler.
 */
package app.dialoglisteners;

import android.view.View;

import com.priratra.globallibs.ui.dialog.PhoneBindDialog;

public final class PhoneBindClickListener implements View.OnClickListener {
    public final int mode;

    public final PhoneBindDialog dialog;

    public PhoneBindClickListener(PhoneBindDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        switch (mode){
            case 0:
                // Modes 0 to 3 map to login, privacy, agreement and radio, in that order.
                PhoneBindDialog.onLoginClick(dialog, view);
                break;
            case 1:
                PhoneBindDialog.onPrivacyClick(dialog, view);
                break;
            case 2:
                PhoneBindDialog.onAgreementClick(dialog, view);
                break;
            case 3:
                PhoneBindDialog.onRadioClick(dialog, view);
                break;
            // Mode 4, and every value outside 0 to 3 including negatives, takes the exit path.
            default:
                PhoneBindDialog.onExitClick(dialog, view);
                break;
        }
    }
}
