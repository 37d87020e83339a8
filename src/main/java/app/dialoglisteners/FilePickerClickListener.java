package app.dialoglisteners;

import android.view.View;

import com.priratra.globallibs.ui.dialog.FilePickerDialog;

/**
 * Mode 0 handles select and any other mode handles refresh, both passing the clicked view to the
 * dialog.
 */
public final class FilePickerClickListener implements View.OnClickListener {
    public final int mode;

    public final FilePickerDialog dialog;

    public FilePickerClickListener(FilePickerDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                dialog.submitSelection(view);
                break;
            default:
                dialog.handleRefreshClick(view);
                break;
        }
    }
}
