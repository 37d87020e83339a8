/*
 * Acts for TemplateFragment as both the swipe-refresh listener and the click listener for
 * TemplateItemEntity items, forwarding each event to a static fragment method.
 */
package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velritec.ppt2.listener.ItemClickListener;
import com.velritec.ppt2.ui.fragment.TemplateFragment;
import com.priratra.globallibs.entity.TemplateItemEntity;

public final class TemplateListListener implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener<TemplateItemEntity> {
    public final TemplateFragment fragment;

    public TemplateListListener(TemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(TemplateItemEntity obj) {
        // The clicked item must be a TemplateItemEntity, or the generic bridge throws
        // ClassCastException.
        TemplateFragment.onTemplateClick(this.fragment, obj);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh gesture calls refreshTemplates with only the fragment, since the
        // refresh callback carries no arguments.
        TemplateFragment.refreshTemplates(this.fragment);
    }
}
