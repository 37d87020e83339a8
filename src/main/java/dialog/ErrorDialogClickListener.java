package dialog;

import android.view.View;

import com.velritec.ppt2.ui.dialog.AiPPTErrorDialog;

/**
 * Click listener that forwards to one of the {@link AiPPTErrorDialog} click handlers,
 * chosen by {@code action}.
 */
public final class ErrorDialogClickListener implements View.OnClickListener {
    public final int action;
    public final AiPPTErrorDialog dialog;

    public ErrorDialogClickListener(AiPPTErrorDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only 0 means cancel. Any other value regenerates, so a wrong code triggers regeneration
        // instead of failing.
        switch (action) {
            case 0:
                AiPPTErrorDialog.onCancelClick(dialog, v);
                return;
            default:
                AiPPTErrorDialog.onRegenerateClick(dialog, v);
        }
    }
}
