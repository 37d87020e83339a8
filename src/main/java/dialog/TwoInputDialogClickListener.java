package dialog;

import android.view.View;

import com.velritec.ppt2.ui.dialog.TwoInputDialog;

/**
 * Click listener that forwards to one of the {@link TwoInputDialog} click handlers,
 * chosen by {@code action}.
 */
public final class TwoInputDialogClickListener implements View.OnClickListener {
    public final int action;
    public final TwoInputDialog dialog;

    public TwoInputDialogClickListener(TwoInputDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only 0 cancels. Any other value, including an unknown code, confirms.
        switch (action) {
            case 0:
                TwoInputDialog.onCancelClick(dialog, v);
                return;
            default:
                TwoInputDialog.onConfirmClick(dialog, v);
        }
    }
}
