package dialog;

import com.velritec.ppt2.ui.dialog.PhoneLoginDialog;
import com.priratra.globallibs.listener.IDialogListener;

import app.listener.util.DialogListenerHelper;

/**
 * Dialog listener whose OK callback forwards to one of the {@link PhoneLoginDialog} handlers,
 * chosen by {@code action}; cancel and failure use the shared default handling.
 */
public final class PhoneLoginDialogListener implements IDialogListener {
    public final int action;
    public final PhoneLoginDialog dialog;

    public PhoneLoginDialogListener(PhoneLoginDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onOK() {
        // Only 0 is handled as the get-code result. Any other value is treated as the login
        // result.
        switch (action) {
            case 0:
                dialog.agreeAndGetVcode();
                return;
            default:
                dialog.agreeAndLogin();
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
