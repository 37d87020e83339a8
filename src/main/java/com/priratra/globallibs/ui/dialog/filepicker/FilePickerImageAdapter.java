/*
 * Shows files as thumbnail tiles, with the filtering and selection of FilePickerAdapterBase. Each
 * bind loads a thumbnail through AlbumUtil.getImgThumb at IMAGE_SIZE, and onViewRecycled clears it
 * again. Tapping the image reports the file through onSelected and leaves its check state
 * unchanged. In multi-select mode the checkbox container toggles the box, and checkedChanged adds
 * or removes the file from its new state.
 */
package com.priratra.globallibs.ui.dialog.filepicker;

import app.filepicker.listeners.FilePickerCheckedListener;
import app.filepicker.listeners.FilePickerImageClickListener;

import android.graphics.Bitmap;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.priratra.globallibs.R;
import com.priratra.globallibs.file.AlbumUtil;
import com.priratra.globallibs.file.FileInfo;

public class FilePickerImageAdapter extends FilePickerAdapterBase {
    /**
     * The same 300 by 300 request size is used for every tile.
     */
    Size IMAGE_SIZE = new Size(300, 300);

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.filepicker_imageitem, null, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        FileInfo file = filterlist.get(position);
        CheckBox chk_image = holder.itemView.findViewById(R.id.chk_file);
        LinearLayout chk_container = holder.itemView.findViewById(R.id.chk_container);
        ImageView img_file = holder.itemView.findViewById(R.id.img_file);

        // The thumbnail is produced inside the bind call, so its cost falls on every bind of a
        // tile.
        Bitmap bitmap = AlbumUtil.getImgThumb(file.fileUri, IMAGE_SIZE);
        img_file.setImageBitmap(bitmap);
        img_file.setOnClickListener(new FilePickerImageClickListener(this, chk_image, file, 0));

        //多选
        if (this.maxSelected > 1) {
            chk_container.setOnClickListener(new FilePickerImageClickListener(this, chk_image, file, 1));
            // The listener is removed while setChecked restores a recycled tile, so restoring
            // cannot alter selectedlist.
            chk_image.setOnCheckedChangeListener(null);
            chk_image.setChecked(isSelected(file));
            chk_image.setOnCheckedChangeListener(new FilePickerCheckedListener(this, file, 2));
        } else {
            // With single selection the checkbox area is hidden, and only the image tap remains.
            chk_container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewRecycled(@NonNull MyViewHolder holder) {
        ImageView iv = holder.itemView.findViewById(R.id.img_file);
        // Clearing the drawable stops a recycled tile from showing or holding the previous
        // thumbnail until its next bind.
        iv.setImageDrawable(null);
        super.onViewRecycled(holder);
    }

    public static void imageClicked(FilePickerImageAdapter adapter, CheckBox box, FileInfo info, View view) {
        adapter.handleImageClick(box, info, view);
    }

    public static void checkedChanged(FilePickerImageAdapter adapter, FileInfo info, CompoundButton button, boolean isChecked) {
        adapter.handleCheckedChange(info, button, isChecked);
    }

    public static void checkContainerClicked(FilePickerImageAdapter adapter, CheckBox box, FileInfo info, View view) {
        adapter.handleCheckContainerClick(box, info, view);
    }

    private void handleImageClick(CheckBox box, FileInfo info, View view) {
        // The two toggles return the box to the state it started in, so an image tap reports the
        // file without changing its selection.
        box.toggle();
        box.toggle();
        onSelected(info);
    }

    private void handleCheckContainerClick(CheckBox box, FileInfo info, View view) {
        // One toggle flips the box, and its new state decides whether the file is added or
        // removed.
        box.toggle();
        onSelected(info);
    }

    /**
     * isChecked is the new checked state, and selectedlist is updated to match.
     */
    private void handleCheckedChange(FileInfo info, CompoundButton button, boolean isChecked) {
        if (isChecked) {
            addSelected(info);
            return;
        }
        removeSelected(info);
    }
}
