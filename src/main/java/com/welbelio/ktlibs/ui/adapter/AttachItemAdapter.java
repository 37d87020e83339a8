/*
 * Keeps a list of attachment tiles that starts with an add tile, followed by files the caller
 * appends. The constructor seeds the add tile, and addItem and removeItem edit the list and notify
 * the RecyclerView. onBindViewHolder sets each tile's state: the add tile forwards taps to the
 * listener, image files show their own URI, and other files show a generic icon with their name.
 * getFiles returns the URIs of the entries that are not the add tile.
 */
package com.welbelio.ktlibs.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.file.ImageUtil;
import com.priratra.globallibs.ui.UIUtil;
import com.welbelio.ktlibs.R;

import java.util.ArrayList;
import java.util.List;

public class AttachItemAdapter extends RecyclerView.Adapter<AttachItemAdapter.ViewHolder>
{
    /**
     * Marker stored in mimeType to tell the add tile apart from real files; getFiles and
     * onBindViewHolder both test for it.
     */
    final String ADD_ICON = "add_icon";

    public interface ItemClickListener
    {
        void onAddClick(int position);
    }

    private List<FileInfo> mDataList;
    private Context mContext;
    private ItemClickListener mClickListener;

    public AttachItemAdapter(Context context, ItemClickListener clickListener)
    {
        this.mContext = context;
        this.mClickListener = clickListener;
        mDataList = new ArrayList<>();
        // The add tile is a FileInfo whose URI points at the add-button drawable, so it binds like
        // any other entry and sits at position 0, ahead of every file added later.
        FileInfo newInfo = new FileInfo();
        newInfo.fileUri = UIUtil.drawable2Uri(R.drawable.btn_add_attach);
        newInfo.mimeType = ADD_ICON;
        mDataList.add(newInfo);
    }

    public void addItem(FileInfo info)
    {
        mDataList.add(info);
        // Appended entries land after the add tile, so the new index is the last one, e.g. a size
        // of 3 after adding gives index 2.
        notifyItemInserted(mDataList.size() - 1);
    }

    public Uri[] getFiles()
    {
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); ++i)
        {
            FileInfo info = mDataList.get(i);
            // Skips the add tile so only attached files are returned; with no files added the
            // result is an empty array.
            if (info.mimeType == ADD_ICON)
            {
                continue;
            }
            uris.add(info.fileUri);
        }

        return uris.toArray(new Uri[uris.size()]);
    }

    @Override
    public int getItemCount()
    {
        return mDataList.size();
    }

    public void removeItem(int position)
    {
        mDataList.remove(position);
        notifyItemRemoved(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView mImageIcon;
        public ImageView mImageDel;
        public TextView mFilename;

        public ViewHolder(View itemView)
        {
            super(itemView);
            mImageIcon = (ImageView) itemView.findViewById(R.id.img_icon);
            mImageDel = (ImageView) itemView.findViewById(R.id.img_del);
            mFilename = (TextView) itemView.findViewById(R.id.file_name_tv);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        FileInfo info = mDataList.get(position);

        if (info.mimeType == ADD_ICON)
        {
            holder.mImageIcon.setImageURI(info.fileUri);
            holder.mImageDel.setVisibility(View.INVISIBLE);
            holder.mFilename.setVisibility(View.INVISIBLE);

            // Tapping the add tile only reports its position to the listener; the adapter adds
            // nothing by itself.
            holder.mImageIcon.setOnClickListener(view -> {
                mClickListener.onAddClick(position);
            });

            holder.mImageIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return;
        }

        if (ImageUtil.isImage(info.mimeType))
        {
            holder.mImageIcon.setImageURI(info.fileUri);
            holder.mFilename.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.mFilename.setText(info.fileName);
            holder.mFilename.setVisibility(View.VISIBLE);
            holder.mImageIcon.setImageResource(R.drawable.file_icon_unknown);
        }

        // Resets the scale type and clears the icon's click listener, because a recycled holder
        // may last have shown the add tile with FIT_CENTER and its add handler.
        holder.mImageIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.mImageIcon.setOnClickListener(null);
        holder.mImageDel.setVisibility(View.VISIBLE);
        holder.mImageDel.setOnClickListener(view -> {
            // the bound position goes stale once earlier items are removed
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION)
            {
                removeItem(current);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_attach_insert, parent, false);
        return new ViewHolder(view);
    }
}
