/*
 * Binds audio files to rows that show the name, the size, the modification date and an audio icon,
 * using the filter and selection of FilePickerAdapterBase. A tap on the title or detail area, or
 * in multi-select mode on the checkbox container, toggles the row's checkbox and reports the file
 * through onSelected. When maxSelected is above 1, the checkbox is restored from selectedlist on
 * each bind and its changes add or remove the file; otherwise the checkbox area is hidden. The
 * static methods are the entry points used by FilePickerAudioClickListener and
 * FilePickerCheckedListener.
 */
package com.priratra.globallibs.ui.dialog.filepicker;

import app.filepicker.listeners.FilePickerAudioClickListener;
import app.filepicker.listeners.FilePickerCheckedListener;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.priratra.globallibs.R;
import com.priratra.globallibs.constant.FileMIME;
import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.misc.HelperFunc;

public class FilePickerAudioAdapter extends FilePickerAdapterBase {

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved so onBindViewHolder can format file sizes.
        context = parent.getContext();
        // Inflated without a parent, so MyViewHolder supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.filepicker_audioitem, null, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Rows come from filterlist, so positions follow the current filter.
        FileInfo file = filterlist.get(position);
        TextView title_txt = holder.itemView.findViewById(R.id.file_name_tv);
        LinearLayout detail_tv = holder.itemView.findViewById(R.id.file_detail_tv);
        TextView ctime_tv = holder.itemView.findViewById(R.id.file_ctime_tv);
        TextView size_tv = holder.itemView.findViewById(R.id.file_size_tv);
        CheckBox chk_audio = holder.itemView.findViewById(R.id.chk_file);
        LinearLayout chk_container = holder.itemView.findViewById(R.id.chk_container);
        ImageView img_audio = holder.itemView.findViewById(R.id.img_file);

        title_txt.setText(file.getFullName());

        // A size of zero or less clears the text instead of leaving the value a recycled row
        // showed before.
        if (file.fileSize > 0) {
            String info = Formatter.formatShortFileSize(context, file.fileSize);
            size_tv.setText(info);
        } else {
            size_tv.setText("");
        }

        if (file.mtime > 0) {
            // mtime is scaled by 1000 before formatting, and a non-positive mtime gives an empty
            // date.
            String info = HelperFunc.getLocalDateStr(file.mtime * 1000);
            ctime_tv.setText(info);
        } else {
            ctime_tv.setText("");
        }

        title_txt.setOnClickListener(new FilePickerAudioClickListener(this, chk_audio, file, 0));
        detail_tv.setOnClickListener(new FilePickerAudioClickListener(this, chk_audio, file, 1));
        // The icon comes from FileMIME.getAudioIcon for the extension rather than the general icon
        // lookup.
        img_audio.setImageResource(FileMIME.getAudioIcon(file.fileExt));

        //多选
        if (this.maxSelected > 1) {
            // The checked listener is detached while setChecked restores the state of a recycled
            // row, so restoring it cannot change any file's selection.
            chk_container.setOnClickListener(new FilePickerAudioClickListener(this, chk_audio, file, 2));
            chk_audio.setOnCheckedChangeListener(null);
            chk_audio.setChecked(isSelected(file));
            chk_audio.setOnCheckedChangeListener(new FilePickerCheckedListener(this, file, 1));
        } else {
            // At most one selectable file hides the checkbox area, and no checked listener is
            // attached in this branch.
            chk_container.setVisibility(View.GONE);
        }
    }

    public static void titleClicked(FilePickerAudioAdapter adapter, CheckBox box, FileInfo info, View view) {
        adapter.handleTitleClick(box, info, view);
    }

    public static void detailClicked(FilePickerAudioAdapter adapter, CheckBox box, FileInfo info, View view) {
        adapter.handleDetailClick(box, info, view);
    }

    public static void checkedChanged(FilePickerAudioAdapter adapter, FileInfo info, CompoundButton button, boolean isChecked) {
        adapter.handleCheckedChange(info, button, isChecked);
    }

    public static void checkContainerClicked(FilePickerAudioAdapter adapter, CheckBox box, FileInfo info, View view) {
        adapter.handleCheckContainerClick(box, info, view);
    }

    private void handleTitleClick(CheckBox box, FileInfo info, View view) {
        // The toggle fires the row's checked-change listener if a multi-select bind set one, and
        // then the file is reported to the callback.
        box.toggle();
        onSelected(info);
    }

    private void handleDetailClick(CheckBox box, FileInfo info, View view) {
        // Same as a title tap, for the detail area.
        box.toggle();
        onSelected(info);
    }

    private void handleCheckContainerClick(CheckBox box, FileInfo info, View view) {
        // Same toggle and report, from the container that only multi-select rows make clickable.
        box.toggle();
        onSelected(info);
    }

    /**
     * isChecked is the new checked state.
     */
    private void handleCheckedChange(FileInfo info, CompoundButton button, boolean isChecked) {
        // true adds the file and false removes it.
        if (isChecked) {
            addSelected(info);
            return;
        }
        removeSelected(info);
    }
}
