/*
 * Sends a click to one of two instance handlers on the stored FilePickerTypeController, chosen by
 * the action code.
 */
package app.filepicker.listeners;

import android.view.View;

import com.priratra.globallibs.ui.dialog.filepicker.FilePickerTypeController;

public final class FilePickerTypeClickListener implements View.OnClickListener {
    public final int action;
    public final FilePickerTypeController controller;

    public FilePickerTypeClickListener(FilePickerTypeController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // Only 0 calls onRecentsClick; any other value calls onAllClick.
        switch (action) {
            case 0:
                controller.onRecentsClick(v);
                break;
            default:
                controller.onAllClick(v);
                break;
        }
    }
}
