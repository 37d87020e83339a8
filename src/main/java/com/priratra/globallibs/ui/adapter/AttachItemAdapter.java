/*
 * Holds a RecyclerView list of attachments that starts with a placeholder "add" entry, created in
 * the constructor and marked by ADD_ICON in its mimeType field. onBindViewHolder draws the
 * placeholder as a plain icon with an AttachItemClickListener, and every other entry as an image
 * preview or as a generic file icon with its name, plus a delete button. addItem appends after the
 * placeholder, handleRemove drops a row by its current adapter position, and getFiles returns the
 * URIs of every entry except the placeholder.
 */
package com.priratra.globallibs.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priratra.globallibs.R;
import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.file.ImageUtil;
import com.priratra.globallibs.ui.UIUtil;

import java.util.ArrayList;
import java.util.List;
import app.melmevia.AttachItemClickListener;

public class AttachItemAdapter extends RecyclerView.Adapter<AttachItemAdapter.ViewHolder> {

    /**
     * Marker stored in the placeholder's mimeType; getFiles and onBindViewHolder compare against
     * this same instance with == and !=, so the placeholder is recognized by reference.
     */
    final String ADD_ICON = "add_icon";
    private Context mContext;
    private List<FileInfo> mDataList;
    private AttachItemAdapter.ItemClickListener mClickListener;

    public AttachItemAdapter(Context context, ItemClickListener clickListener) {
        mContext = context;
        mClickListener = clickListener;
        mDataList = new ArrayList<>();

        // The add-attachment drawable is turned into a URI so the placeholder can be bound with
        // setImageURI like real files.
        FileInfo infile = new FileInfo();
        infile.fileUri = UIUtil.drawable2Uri(R.drawable.btn_add_attach);
        infile.mimeType = ADD_ICON;

        mDataList.add(infile);
    }

    public void addItem(FileInfo ifile) {
        mDataList.add(ifile);
        // Only the new last index is notified, so earlier rows, including the placeholder, are not
        // rebound.
        notifyItemInserted(mDataList.size() - 1);
    }

    public Uri[] getFiles() {
        ArrayList<Uri> retList = new ArrayList<Uri>();
        for (int i = 0; i < mDataList.size(); i++) {
            FileInfo ifile = mDataList.get(i);
            // Skips the placeholder; for example [placeholder, a, b] yields an array of a's and
            // b's URIs in list order, and a list holding only the placeholder yields an empty
            // array.
            if (ifile.mimeType != ADD_ICON) {
                retList.add(ifile.fileUri);
            }
        }
        return retList.toArray(new Uri[retList.size()]);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void removeItem(int position) {
        // Later rows shift down by one and notifyItemRemoved lets RecyclerView renumber them,
        // which is why the delete handler reads the holder's position at click time.
        mDataList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(AttachItemAdapter.ViewHolder holder, final int position) {
        FileInfo ifile = mDataList.get(position);
        if (ifile.mimeType == ADD_ICON) {
            //扩展按钮
            holder.mImageIcon.setImageURI(ifile.fileUri);
            // Each branch sets visibility, scale type and click listener itself because holders
            // are recycled between the placeholder and file rows.
            holder.mImageDel.setVisibility(View.INVISIBLE);
            holder.mFilename.setVisibility(View.INVISIBLE);
            holder.mImageIcon.setOnClickListener(new AttachItemClickListener(this, position, 0));
            holder.mImageIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            if (ImageUtil.isImage(ifile.mimeType)) {
                holder.mImageIcon.setImageURI(ifile.fileUri);
                holder.mFilename.setVisibility(View.INVISIBLE);
            } else {
                holder.mFilename.setText(ifile.fileName);
                holder.mFilename.setVisibility(View.VISIBLE);
                holder.mImageIcon.setImageResource(R.drawable.file_icon_unknown);
            }
            holder.mImageIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.mImageDel.setVisibility(View.VISIBLE);
            // Clears an add-click listener left on a recycled holder that last showed the
            // placeholder.
            holder.mImageIcon.setOnClickListener(null);
            // getAdapterPosition is read when the delete icon is tapped, not captured at bind
            // time, so the right row is removed even after earlier rows were deleted.
            holder.mImageDel.setOnClickListener(view -> handleRemove(holder.getAdapterPosition(), view));
        }
    }

    @Override
    public AttachItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_attach_insert, parent, false);
        return new AttachItemAdapter.ViewHolder(view);
    }

    /**
     * Forwards the position to the ItemClickListener given to the constructor.
     */
    public void handleAddClick(int position, View view) {
        mClickListener.onAddClick(position);
    }

    public void handleRemove(int position, View view) {
        // the holder may no longer be bound to an item
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        removeItem(position);
    }

    public interface ItemClickListener {
        void onAddClick(int position);
    }

    /**
     * Its views are looked up once here and reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageIcon;
        public ImageView mImageDel;
        public TextView mFilename;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageIcon = itemView.findViewById(R.id.img_icon);
            mImageDel = itemView.findViewById(R.id.img_del);
            mFilename = itemView.findViewById(R.id.file_name_tv);
        }
    }
}
