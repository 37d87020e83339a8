package dialog;

import android.view.View;

import com.velritec.ppt2.ui.dialog.ConfirmationDialog;

/**
 * Click listener that forwards to one of the {@link ConfirmationDialog} click handlers,
 * chosen by {@code action}.
 */
public final class ConfirmationDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmationDialog dialog;

    public ConfirmationDialogClickListener(ConfirmationDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only 0 cancels. Every other value confirms, so an unexpected code is treated as
        // confirmation.
        switch (action) {
            case 0:
                ConfirmationDialog.onCancelClick(dialog, v);
                return;
            default:
                ConfirmationDialog.onConfirmClick(dialog, v);
        }
    }
}
