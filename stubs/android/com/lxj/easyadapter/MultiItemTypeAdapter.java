// Stand-in for the EasyAdapter library (com.lxj.easyadapter), written for this app.
package com.lxj.easyadapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Adapter over a list of items; subclasses make and bind the rows. */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected List<T> data;

    protected MultiItemTypeAdapter(List<T> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
