package dialog;

import com.velritec.ppt2.ui.dialog.LoginDialog;
import com.priratra.globallibs.listener.IDialogListener;

import app.listener.util.DialogListenerHelper;

/**
 * Dialog listener whose OK callback forwards to one of the {@link LoginDialog} handlers,
 * chosen by {@code action}; cancel and failure use the shared default handling.
 */
public final class LoginDialogListener implements IDialogListener {
    public final int action;
    public final LoginDialog dialog;

    public LoginDialogListener(LoginDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onOK() {
        // Only 0 runs the login OK handler. Any other value runs the phone-login OK handler.
        switch (action) {
            case 0:
                LoginDialog.onLoginOk(dialog);
                return;
            default:
                LoginDialog.onPhoneLoginOk(dialog);
        }
    }

    @Override
    public void onCancel() {
        DialogListenerHelper.dialogCancelled(this);
    }

    @Override
    public void onFailed(Object error) {
        DialogListenerHelper.dialogFailed(this, error);
    }
}
