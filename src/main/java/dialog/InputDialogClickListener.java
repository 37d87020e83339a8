package dialog;

import android.view.View;

import com.velritec.ppt2.ui.dialog.InputDialog;

/**
 * Click listener that forwards to one of the {@link InputDialog} click handlers,
 * chosen by {@code action}.
 */
public final class InputDialogClickListener implements View.OnClickListener {
    public final int action;
    public final InputDialog dialog;

    public InputDialogClickListener(InputDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only 0 cancels. Any other value, including an unknown code, confirms the input.
        switch (action) {
            case 0:
                InputDialog.onCancelClick(dialog, v);
                return;
            default:
                InputDialog.onConfirmClick(dialog, v);
        }
    }
}
