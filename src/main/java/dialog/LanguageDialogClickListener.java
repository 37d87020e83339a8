package dialog;

import android.view.View;

import com.velritec.ppt2.ui.dialog.LanguageDialog;

/**
 * Click listener that forwards to one of the {@link LanguageDialog} click handlers,
 * chosen by {@code action}.
 */
public final class LanguageDialogClickListener implements View.OnClickListener {
    public final int action;
    public final LanguageDialog dialog;

    public LanguageDialogClickListener(LanguageDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only 0 cancels. Any other value, including an unknown code, finishes the selection.
        switch (action) {
            case 0:
                LanguageDialog.onCancelClick(dialog, v);
                return;
            default:
                LanguageDialog.onFinishClick(dialog, v);
        }
    }
}
