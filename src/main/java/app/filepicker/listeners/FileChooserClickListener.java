/*
 * Routes a click inside the file chooser to one of four static FileChooser handlers, chosen by the
 * action code fixed at construction, passing the stored chooser and the clicked view.
 */
package app.filepicker.listeners;

import android.view.View;

import com.priratra.globallibs.ui.dialog.filepicker.FileChooser;

public final class FileChooserClickListener implements View.OnClickListener {
    public final int action;
    public final FileChooser chooser;

    public FileChooserClickListener(FileChooser chooser, int action) {
        this.action = action;
        this.chooser = chooser;
    }

    @Override
    public void onClick(View v) {
        // Codes 0 to 2 each select one handler; every other value reaches the default and calls
        // closeClicked.
        switch (action) {
            case 0:
                FileChooser.fileListClicked(chooser, v);
                break;
            case 1:
                FileChooser.systemPickClicked(chooser, v);
                break;
            case 2:
                FileChooser.importClicked(chooser, v);
                break;
            default:
                FileChooser.closeClicked(chooser, v);
                break;
        }
    }
}
