/*
 * Forwards a click on a file picker entry to one of three static FilePickerAdapter handlers,
 * chosen by the action code, passing the stored adapter, checkbox and file info together with the
 * clicked view.
 */
package app.filepicker.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.ui.dialog.filepicker.FilePickerAdapter;

public final class FilePickerAdapterClickListener implements View.OnClickListener {
    public final int action;
    public final FilePickerAdapter adapter;
    public final CheckBox checkBox;
    public final FileInfo fileInfo;

    /**
     * The checkbox and file info are bound once here, so every click this listener handles refers
     * to the same entry.
     */
    public FilePickerAdapterClickListener(FilePickerAdapter adapter, CheckBox checkBox, FileInfo fileInfo, int action) {
        this.action = action;
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.fileInfo = fileInfo;
    }

    @Override
    public void onClick(View v) {
        // Only the handler differs between branches; 0 calls titleClicked, 1 detailClicked, and
        // any other code checkContainerClicked.
        switch (action) {
            case 0:
                FileInfo nameInfo = fileInfo;
                FilePickerAdapter.titleClicked(adapter, checkBox, nameInfo, v);
                break;
            case 1:
                FileInfo detailInfo = fileInfo;
                FilePickerAdapter.detailClicked(adapter, checkBox, detailInfo, v);
                break;
            default:
                FileInfo containerInfo = fileInfo;
                FilePickerAdapter.checkContainerClicked(adapter, checkBox, containerInfo, v);
                break;
        }
    }
}
