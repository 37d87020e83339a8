/*
 * Turns a click on a list position into a call on one of two picker controllers, chosen by the
 * action code; the controller is stored as a plain Object and cast when the click arrives.
 */
package app.filepicker.listeners;

import android.view.View;

import com.priratra.globallibs.ui.dialog.filepicker.FilePickerDirController;
import com.priratra.globallibs.ui.dialog.filepicker.FilePickerTypeController;

public final class FilePickerControllerClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Must be a FilePickerDirController when action is 0 and a FilePickerTypeController otherwise,
     * or the cast in onClick throws ClassCastException.
     */
    public final Object target;
    public final int position;

    public FilePickerControllerClickListener(Object target, int position, int action) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                FilePickerDirController.itemClicked(
                        (FilePickerDirController) target,
                        position,
                        v);
                break;
            // Unlike case 0, this calls an instance method and passes only the position, not the
            // clicked view.
            default:
                ((FilePickerTypeController) target).clickItem(position);
                break;
        }
    }
}
