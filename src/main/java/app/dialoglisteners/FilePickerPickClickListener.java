package app.dialoglisteners;

import android.view.View;

import com.priratra.globallibs.ui.dialog.FilePickerDialog;

/**
 * Stateless: every click goes to hideFromButton, so one instance can be shared.
 */
public final class FilePickerPickClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        FilePickerDialog.hideFromButton(view);
    }
}
