/*
 * Lists hot-issue entries from a JSON array as numbered rows, each showing the item's title, and
 * reports a tapped row's id and title through the callback. Row numbers are one-based, the first
 * three rows get a different text color, and the last row hides its bottom divider.
 */
package com.welbelio.ktlibs.ui.adapter;

import app.listener.CallbackRouter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbelio.ktlibs.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotIssuesAdapter extends RecyclerView.Adapter<HotIssuesAdapter.ViewHolder> {

    public interface CallBack {
    }

    private CallBack callBack;
    /**
     * May be null, in which case the list shows no rows.
     */
    private JSONArray data;

    public HotIssuesAdapter(JSONArray data, CallBack callBack) {
        this.data = data;
        this.callBack = callBack;
    }

    public void setData(JSONArray data) {
        this.data = data;
        // A full refresh is needed because both the row count and which row is last, and so which
        // divider is hidden, may change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.length();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView number;
        public TextView issues;
        private View bottomBorder;

        public static View getBottomBorder(ViewHolder vh) {
            return vh.bottomBorder;
        }

        public ViewHolder(View view) {
            super(view);
            number = view.findViewById(R.id.number);
            issues = view.findViewById(R.id.issues);
            bottomBorder = view.findViewById(R.id.bottomBorder);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JSONObject item = data.optJSONObject(position);
        // Entries that are not JSON objects bind nothing, so the holder keeps whatever it showed
        // before.
        if (item == null) {
            return;
        }

        String title = item.optString("title");
        int id = item.optInt("id");


        // Position 0 shows "1", and positions 0 to 2 get the highlight color.
        holder.number.setText((position + 1) + "");
        if (position < 3) {
            holder.number.setTextColor(Color.parseColor("#FFFF7509"));
        } else {
            holder.number.setTextColor(Color.parseColor("#FF626672"));
        }

        if (position == getItemCount() - 1) {
            ViewHolder.getBottomBorder(holder).setVisibility(View.GONE);
        } else {
            ViewHolder.getBottomBorder(holder).setVisibility(View.VISIBLE);
        }

        holder.issues.setText(title);
        holder.itemView.setOnClickListener(v -> {
            // The callback is cast to CallbackRouter on click, so a non-null callBack must also
            // implement that interface.
            if (callBack != null) {
                ((CallbackRouter) callBack).onServiceResult(id, title);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_service_item_hot_issues, parent,
                false);
        return new ViewHolder(v);
    }
}
