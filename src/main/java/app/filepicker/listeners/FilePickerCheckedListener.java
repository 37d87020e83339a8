/*
 * Relays a checkbox state change to the checkedChanged handler of one of three picker adapter
 * types, chosen by the action code, passing the stored file info, the button and its new state.
 */
package app.filepicker.listeners;

import android.widget.CompoundButton;

import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.ui.dialog.filepicker.FilePickerAdapter;
import com.priratra.globallibs.ui.dialog.filepicker.FilePickerAdapterBase;
import com.priratra.globallibs.ui.dialog.filepicker.FilePickerAudioAdapter;
import com.priratra.globallibs.ui.dialog.filepicker.FilePickerImageAdapter;

public final class FilePickerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    /**
     * Stored as the common base type; onCheckedChanged narrows it by a cast that must match the
     * action code.
     */
    public final FilePickerAdapterBase adapter;
    public final FileInfo fileInfo;

    public FilePickerCheckedListener(FilePickerAdapterBase adapter, FileInfo fileInfo, int action) {
        this.action = action;
        this.adapter = adapter;
        this.fileInfo = fileInfo;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // action must agree with the adapter's runtime class: 0 needs a FilePickerAdapter, 1 a
        // FilePickerAudioAdapter, any other code a FilePickerImageAdapter. A mismatch makes the
        // cast throw ClassCastException.
        switch (action) {
            case 0:
                FilePickerAdapter.checkedChanged((FilePickerAdapter) adapter, fileInfo, buttonView, isChecked);
                break;
            case 1:
                FilePickerAudioAdapter.checkedChanged((FilePickerAudioAdapter) adapter, fileInfo, buttonView, isChecked);
                break;
            default:
                FilePickerImageAdapter.checkedChanged((FilePickerImageAdapter) adapter, fileInfo, buttonView, isChecked);
                break;
        }
    }
}
