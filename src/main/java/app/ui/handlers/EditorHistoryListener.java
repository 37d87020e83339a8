/*
 * Serves EditorHistoryFragment as both the pull-to-refresh listener and the item click listener
 * for EditorHistory rows, passing each event straight back to the fragment.
 */
package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velritec.ppt2.db.entity.EditorHistory;
import com.velritec.ppt2.listener.ItemClickListener;
import com.velritec.ppt2.ui.fragment.EditorHistoryFragment;

public final class EditorHistoryListener implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener<EditorHistory> {
    public final EditorHistoryFragment fragment;

    public EditorHistoryListener(EditorHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(EditorHistory obj) {
        // Items must be EditorHistory; any other type throws ClassCastException in the generic bridge.
        EditorHistoryFragment.onHistoryClick(this.fragment, obj);
    }

    @Override
    public void onRefresh() {
        // Refresh goes to the fragment's instance refresh method, unlike item clicks, which use a
        // static handler.
        this.fragment.refresh();
    }
}
