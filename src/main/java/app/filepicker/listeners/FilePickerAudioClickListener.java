/*
 * Forwards a click on an audio entry to one of three static FilePickerAudioAdapter handlers,
 * chosen by the action code, passing the stored adapter, checkbox and file info along with the
 * clicked view.
 */
package app.filepicker.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.ui.dialog.filepicker.FilePickerAudioAdapter;

public final class FilePickerAudioClickListener implements View.OnClickListener {
    public final int action;
    public final FilePickerAudioAdapter adapter;
    public final CheckBox checkBox;
    public final FileInfo fileInfo;

    /**
     * The checkbox and file info are fixed here, so all clicks through this listener act on one
     * entry.
     */
    public FilePickerAudioClickListener(FilePickerAudioAdapter adapter, CheckBox checkBox, FileInfo fileInfo, int action) {
        this.action = action;
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.fileInfo = fileInfo;
    }

    @Override
    public void onClick(View v) {
        // 0 calls titleClicked and 1 detailClicked; any other value, for example 2 or -1, falls to
        // the default and calls checkContainerClicked.
        switch (action) {
            case 0:
                FileInfo nameInfo = fileInfo;
                FilePickerAudioAdapter.titleClicked(adapter, checkBox, nameInfo, v);
                break;
            case 1:
                FileInfo detailInfo = fileInfo;
                FilePickerAudioAdapter.detailClicked(adapter, checkBox, detailInfo, v);
                break;
            default:
                FileInfo containerInfo = fileInfo;
                FilePickerAudioAdapter.checkContainerClicked(adapter, checkBox, containerInfo, v);
                break;
        }
    }
}
