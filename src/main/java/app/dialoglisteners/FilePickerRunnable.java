/*
 * Wraps a deferred call on a FilePickerDialog that takes one int fixed at construction. Mode 0
 * runs runDirSelection(value) and any other mode runs scanDirFiles(value).
 */
package app.dialoglisteners;

import com.priratra.globallibs.ui.dialog.FilePickerDialog;

public final class FilePickerRunnable implements Runnable {
    public final int mode;

    public final FilePickerDialog dialog;
    public final int value;

    public FilePickerRunnable(FilePickerDialog dialog, int value, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.value = value;
    }

    @Override
    public final void run() {

        // Nothing is returned, and any exception from the dialog propagates out of run.
        switch (mode){
            case 0:
                dialog.runDirSelection(value);
                break;
            default:
                dialog.scanDirFiles(value);
                break;
        }
    }
}
