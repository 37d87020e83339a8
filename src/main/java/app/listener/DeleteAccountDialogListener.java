/*
 * Dialog listener for the delete account screen. Its confirm callback calls one of two activity
 * methods chosen by the type code, while cancel and failure go to shared helpers that receive this
 * listener.
 */
package app.listener;

import com.priratra.globallibs.listener.IDialogListener;
import com.priratra.globallibs.ui.activities.DeleteAccountActivity;

import app.listener.util.DialogListenerHelper;

public final class DeleteAccountDialogListener implements IDialogListener {
    public DeleteAccountDialogListener(DeleteAccountActivity deleteAccountActivity, int type) {
        this.type = type;
        this.activity = deleteAccountActivity;
    }

    public final int type;

    public final DeleteAccountActivity activity;

    @Override
    public final void onCancel() {
        DialogListenerHelper.dialogCancelled(this);
    }

    @Override
    public final void onFailed(Object obj) {
        DialogListenerHelper.dialogFailed(this, obj);
    }

    @Override
    public final void onOK() {
        // Neither activity method receives anything from the dialog; a code other than 0 always
        // requests cancellation.
        switch (type) {
            case 0:
                this.activity.onContactServiceClick();
                return;
            default:
                this.activity.requestCancelAccount();
                return;
        }
    }
}
