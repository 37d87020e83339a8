/*
 * Turns a view click into a call on the ViewHolder's own handlers, passing through the adapter,
 * the holder and the clicked view. The action code fixed at construction picks which handler runs.
 */
package adapter;

import android.view.View;

import com.velritec.ppt2.ui.adapter.DocAdapter;

/**
 * Click listener that forwards to one of the {@link DocAdapter.ViewHolder} click handlers,
 * chosen by {@code action}.
 */
public final class DocViewHolderClickListener implements View.OnClickListener {
    public final int action;
    public final DocAdapter adapter;
    public final DocAdapter.ViewHolder holder;

    public DocViewHolderClickListener(DocAdapter adapter, DocAdapter.ViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Only 0 selects onItemClick; every other code, negative ones included, falls to
        // onMoreClick.
        switch (action) {
            case 0:
                holder.onItemClick(adapter, holder, v);
                return;
            default:
                holder.onMoreClick(adapter, holder, v);
                return;
        }
    }
}
