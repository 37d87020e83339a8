/*
 * Binds files to document rows that show the name, the size, the modification date and a type
 * icon. Filtering and selection come from FilePickerAdapterBase. A tap on the name or detail area,
 * or in multi-select mode on the checkbox container, toggles the row's checkbox and reports the
 * file through onSelected. When maxSelected is above 1, each row's checkbox mirrors selectedlist
 * and its changes add or remove the file there; otherwise the checkbox area is hidden.
 */
package com.priratra.globallibs.ui.dialog.filepicker;

import app.filepicker.listeners.FilePickerAdapterClickListener;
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

public class FilePickerAdapter extends FilePickerAdapterBase {

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for Formatter.formatShortFileSize during binding.
        context = parent.getContext();
        // Inflated without a parent, so MyViewHolder sets full-width, wrap-height layout params
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.filepicker_docitem, null, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // position indexes filterlist, the filtered view, not flist.
        FileInfo file = filterlist.get(position);
        TextView title_txt = holder.itemView.findViewById(R.id.file_name_tv);
        LinearLayout detail_tv = holder.itemView.findViewById(R.id.file_detail_tv);
        TextView ctime_tv = holder.itemView.findViewById(R.id.file_ctime_tv);
        TextView size_tv = holder.itemView.findViewById(R.id.file_size_tv);
        CheckBox chk_file = holder.itemView.findViewById(R.id.chk_file);
        LinearLayout chk_container = holder.itemView.findViewById(R.id.chk_container);
        ImageView img_file = holder.itemView.findViewById(R.id.img_file);

        title_txt.setText(file.getFullName());

        // Both text fields are set on every bind, blank when the value is zero or less, so a
        // recycled row never keeps another file's size or date.
        if (file.fileSize > 0) {
            String info = Formatter.formatShortFileSize(context, file.fileSize);
            size_tv.setText(info);
        } else {
            size_tv.setText("");
        }

        if (file.mtime > 0) {
            // mtime is multiplied by 1000 before formatting; for example, 1500 becomes 1500000.
            String info = HelperFunc.getLocalDateStr(file.mtime * 1000);
            ctime_tv.setText(info);
        } else {
            ctime_tv.setText("");
        }

        title_txt.setOnClickListener(new FilePickerAdapterClickListener(this, chk_file, file, 0));
        detail_tv.setOnClickListener(new FilePickerAdapterClickListener(this, chk_file, file, 1));
        // The icon is chosen from the file extension through FileMIME.getIconByName.
        img_file.setImageResource(FileMIME.getIconByName(file.fileExt));

        //多选
        if (this.maxSelected > 1) {
            // The checked listener is cleared while setChecked runs and attached afterwards, so
            // restoring the check state never touches any file's selection.
            chk_container.setOnClickListener(new FilePickerAdapterClickListener(this, chk_file, file, 2));
            chk_file.setOnCheckedChangeListener(null);
            chk_file.setChecked(isSelected(file));
            chk_file.setOnCheckedChangeListener(new FilePickerCheckedListener(this, file, 0));
        } else {
            // With single selection the checkbox area is hidden, but taps on the name or details
            // still toggle the hidden box and report the file.
            chk_container.setVisibility(View.GONE);
        }
    }

    public static void titleClicked(FilePickerAdapter adapter, CheckBox box, FileInfo info, View view) {
        adapter.handleTitleClick(box, info, view);
    }

    public static void checkedChanged(FilePickerAdapter adapter, FileInfo info, CompoundButton button, boolean isChecked) {
        adapter.handleCheckedChange(info, button, isChecked);
    }

    public static void detailClicked(FilePickerAdapter adapter, CheckBox box, FileInfo info, View view) {
        adapter.handleDetailClick(box, info, view);
    }

    public static void checkContainerClicked(FilePickerAdapter adapter, CheckBox box, FileInfo info, View view) {
        adapter.handleCheckContainerClick(box, info, view);
    }

    private void handleTitleClick(CheckBox box, FileInfo info, View view) {
        // The toggle fires whatever checked-change listener a multi-select bind attached to the
        // box, and then onSelected hands the file to the callback.
        box.toggle();
        onSelected(info);
    }

    private void handleDetailClick(CheckBox box, FileInfo info, View view) {
        // Same toggle-then-report path as a title tap.
        box.toggle();
        onSelected(info);
    }

    private void handleCheckContainerClick(CheckBox box, FileInfo info, View view) {
        // Same path again, reached through the checkbox container, which is clickable only in
        // multi-select mode.
        box.toggle();
        onSelected(info);
    }

    /**
     * isChecked is the checkbox's new state, and selectedlist follows it.
     */
    private void handleCheckedChange(FileInfo info, CompoundButton button, boolean isChecked) {
        // A checked box adds the file and an unchecked one removes it, so each change the user
        // makes is reflected in selectedlist.
        if (isChecked) {
            addSelected(info);
            return;
        }
        removeSelected(info);
    }
}
