/*
 * Routes a click on an image entry to one of two static FilePickerImageAdapter handlers, chosen by
 * the action code, passing the stored adapter, checkbox and file info with the clicked view.
 */
package app.filepicker.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.ui.dialog.filepicker.FilePickerImageAdapter;

public final class FilePickerImageClickListener implements View.OnClickListener {
    public final int action;
    public final FilePickerImageAdapter adapter;
    public final CheckBox checkBox;
    public final FileInfo fileInfo;

    public FilePickerImageClickListener(FilePickerImageAdapter adapter, CheckBox checkBox, FileInfo fileInfo, int action) {
        this.action = action;
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.fileInfo = fileInfo;
    }

    @Override
    public void onClick(View v) {
        // Only 0 calls imageClicked; every other code, such as 1 or 7, calls checkContainerClicked
        // with the same checkbox and file info.
        switch (action) {
            case 0:
                FileInfo imageInfo = fileInfo;
                FilePickerImageAdapter.imageClicked(adapter, checkBox, imageInfo, v);
                break;
            default:
                FileInfo containerInfo = fileInfo;
                FilePickerImageAdapter.checkContainerClicked(adapter, checkBox, containerInfo, v);
                break;
        }
    }
}
