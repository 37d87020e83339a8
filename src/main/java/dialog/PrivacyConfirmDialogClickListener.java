/*
 * Maps clicks in the privacy confirmation dialog onto four static PrivacyConfirmDialog handlers,
 * each receiving the dialog held by this listener and the clicked view.
 */
package dialog;

import android.view.View;

import com.velritec.ppt2.ui.dialog.PrivacyConfirmDialog;

/**
 * Click listener that forwards to one of the {@link PrivacyConfirmDialog} click handlers,
 * chosen by {@code action}.
 */
public final class PrivacyConfirmDialogClickListener implements View.OnClickListener {
    public final int action;
    public final PrivacyConfirmDialog dialog;

    public PrivacyConfirmDialogClickListener(PrivacyConfirmDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Confirm, disagree and privacy are codes 0, 1 and 2; 3 or any other value falls through
        // to onCloseClick.
        switch (action) {
            case 0:
                PrivacyConfirmDialog.onConfirmClick(dialog, v);
                return;
            case 1:
                PrivacyConfirmDialog.onDisagreeClick(dialog, v);
                return;
            case 2:
                PrivacyConfirmDialog.onPrivacyClick(dialog, v);
                return;
            default:
                PrivacyConfirmDialog.onCloseClick(dialog, v);
                return;
        }
    }
}
