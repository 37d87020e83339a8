/*
 * Shows a ranked list from a JSONArray whose elements are objects with "title" and "id" fields,
 * numbering rows from 1. The first three ranks get a different number color, the last row hides
 * its bottom divider, and a tap passes the row's id and title to the CallBack. setData swaps in a
 * new array and rebinds every row.
 */
package com.priratra.globallibs.ui.adapter;


import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priratra.globallibs.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotIssuesAdapter extends RecyclerView.Adapter<HotIssuesAdapter.ViewHolder> {
    private JSONArray data;
    private CallBack callBack;

    public HotIssuesAdapter(JSONArray data, CallBack callBack) {
        this.data = data;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        // A null array, from the constructor or setData, shows an empty list.
        if (data == null) {
            return 0;
        }
        return data.length();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(JSONArray data) {
        this.data = data;
        // A full refresh is needed because the divider on the previous last row depends on the
        // item count.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject jsonObject = data.optJSONObject(position);
        // A non-object element leaves the holder as it was last bound.
        if (jsonObject == null) {
            return;
        }
        // optString gives "" and optInt gives 0 when a field is missing.
        String title = jsonObject.optString("title");
        int id = jsonObject.optInt("id");

        holder.number.setText(String.valueOf(position + 1));
        // Indices 0 to 2 are ranks 1 to 3; for example position 3 shows "4" in the second color.
        if (position < 3) {
            holder.number.setTextColor(Color.parseColor("#FFFF7509"));
        } else {
            holder.number.setTextColor(Color.parseColor("#FF626672"));
        }

        if (position == getItemCount() - 1) {
            holder.bottomBorder.setVisibility(View.GONE);
        } else {
            holder.bottomBorder.setVisibility(View.VISIBLE);
        }
        holder.issues.setText(title);
        // title and id are captured at bind time, so a tap reports the values shown on that row.
        holder.itemView.setOnClickListener(v -> {
            onItemClick(title,id,v);
        });

    }

    private void onItemClick(String title,int id,View v){
        // With a null CallBack, taps do nothing.
        if (callBack != null) {
            callBack.onServiceResult(id, title);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_issues, parent, false);
        return new ViewHolder(view);
    }

    public interface CallBack {
        void onServiceResult(int id, String title);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView number;
        public TextView issues;
        private View bottomBorder;

        public ViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.number);
            issues = itemView.findViewById(R.id.issues);
            bottomBorder = itemView.findViewById(R.id.bottomBorder);
        }
    }
}
