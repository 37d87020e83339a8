/*
 * Lets one object serve as both the swipe-to-refresh listener and the template item-click listener
 * for a TemplateSearchActivity. Each event goes to the matching static handler along with the
 * stored activity, and the clicked entity is passed unchanged.
 */
package app.listener2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velritec.ppt2.listener.ItemClickListener;
import com.velritec.ppt2.ui.activity.TemplateSearchActivity;
import com.priratra.globallibs.entity.TemplateItemEntity;

public final class TemplateSearchListener implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener<TemplateItemEntity> {
    public final TemplateSearchActivity activity;

    public TemplateSearchListener(TemplateSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(TemplateItemEntity item) {
        TemplateSearchActivity.handleItemClick(activity, item);
    }

    @Override
    public void onRefresh() {
        TemplateSearchActivity.handleRefresh(activity);
    }
}
