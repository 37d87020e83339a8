/*
 * Routes clicks on the login dialog's controls to six static LoginDialog handlers, each called
 * with the captured dialog and the clicked view. The action code given at construction decides
 * which handler runs.
 */
package dialog;

import android.view.View;

import com.velritec.ppt2.ui.dialog.LoginDialog;

/**
 * Click listener that forwards to one of the {@link LoginDialog} click handlers,
 * chosen by {@code action}.
 */
public final class LoginDialogClickListener implements View.OnClickListener {
    public final int action;
    public final LoginDialog dialog;

    public LoginDialogClickListener(LoginDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Codes 0 to 4 each pick one handler; 5 and every other unmatched value, negatives too, go
        // to onPrivacyPolicyClick.
        switch (action) {
            case 0:
                LoginDialog.closeDialog(dialog, v);
                return;
            case 1:
                LoginDialog.onLoginClick(dialog, v);
                return;
            case 2:
                LoginDialog.onPhoneLoginClick(dialog, v);
                return;
            case 3:
                LoginDialog.onPrivacyToggleClick(dialog, v);
                return;
            case 4:
                LoginDialog.onUserAgreementClick(dialog, v);
                return;
            default:
                LoginDialog.onPrivacyPolicyClick(dialog, v);
        }
    }
}
