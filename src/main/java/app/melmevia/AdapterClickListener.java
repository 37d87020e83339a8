/*
 * Serves as one click listener for items of three adapter types. It keeps the adapter, the item
 * data and its position, and casts them according to mode on each click. Modes 0 and 1 expect a
 * HotIssuesAdapter, from globallibs or from ktlibs, with String data; any other mode expects a
 * BannerAdapter with data of any type.
 */
package app.melmevia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.priratra.globallibs.ui.adapter.HotIssuesAdapter;
import com.youth.banner.adapter.BannerAdapter;

public final class AdapterClickListener implements View.OnClickListener {
    public final int mode;

    public final RecyclerView.Adapter adapter;
    public final Object data;
    /**
     * Captured at construction and never re-read, so the click reports this stored index.
     */
    public final int position;

    public AdapterClickListener(RecyclerView.Adapter adapter, Object data, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                HotIssuesAdapter.invokeItemClick((HotIssuesAdapter) adapter, (String) data, position, view);
                break;
            case 1:
                com.welbelio.ktlibs.ui.adapter.HotIssuesAdapter.handleItemClick((com.welbelio.ktlibs.ui.adapter.HotIssuesAdapter) adapter, (String) data, position, view);
                break;
            default:
                BannerAdapter.a((BannerAdapter) adapter, data, position, view);
                break;
        }
    }
}
