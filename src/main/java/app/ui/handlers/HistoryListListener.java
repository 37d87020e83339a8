/*
 * Lets HistoryListFragment receive both swipe-to-refresh events and HistoryBean item clicks
 * through one object. Each event is forwarded to a static fragment method along with the fragment
 * itself.
 */
package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velritec.ppt2.data.bean.HistoryBean;
import com.velritec.ppt2.listener.ItemClickListener;
import com.velritec.ppt2.ui.fragment.HistoryListFragment;

public final class HistoryListListener implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener<HistoryBean> {
    public final HistoryListFragment fragment;

    public HistoryListListener(HistoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(HistoryBean obj) {
        // The clicked HistoryBean is passed unchanged; refresh, below, calls refreshHistory
        // without arguments from the layout.
        HistoryListFragment.onHistoryItemClick(this.fragment, obj);
    }

    @Override
    public void onRefresh() {
        HistoryListFragment.refreshHistory(this.fragment);
    }
}
