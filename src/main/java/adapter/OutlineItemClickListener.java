/*
 * Routes a click in the outline list to one of seven static OutlineAdapter handlers, passing the
 * adapter, bean and holder captured when the listener was built, plus the clicked view. Bean and
 * holder are fixed per listener, so one built for a row keeps pointing at that row's bean and
 * holder even if the list changes later.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velritec.ppt2.data.bean.OutlineBean;
import com.velritec.ppt2.ui.adapter.OutlineAdapter;

/**
 * Click listener that forwards to one of the {@link OutlineAdapter} click handlers,
 * chosen by {@code action}, passing the captured adapter, bean and holder.
 */
public final class OutlineItemClickListener implements View.OnClickListener {
    public final int action;
    public final OutlineAdapter adapter;
    public final OutlineBean bean;
    public final RecyclerView.ViewHolder holder;

    public OutlineItemClickListener(OutlineAdapter adapter, OutlineBean bean, RecyclerView.ViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Codes 0 through 5 each map to one handler; any other value, including 6 or a negative
        // number, reaches onSectionMenuClick, so a new code added without its own case lands
        // there.
        switch (action) {
            case 0:
                OutlineAdapter.onTitleClick(adapter, bean, holder, v);
                return;
            case 1:
                OutlineAdapter.onMenuClick(adapter, bean, holder, v);
                return;
            case 2:
                OutlineAdapter.onChapterTitleClick(adapter, bean, holder, v);
                return;
            case 3:
                OutlineAdapter.onChapterMenuClick(adapter, bean, holder, v);
                return;
            case 4:
                OutlineAdapter.onSectionTitleClick(adapter, bean, holder, v);
                return;
            case 5:
                OutlineAdapter.onSubtitleClick(adapter, bean, holder, v);
                return;
            default:
                OutlineAdapter.onSectionMenuClick(adapter, bean, holder, v);
                return;
        }
    }
}
