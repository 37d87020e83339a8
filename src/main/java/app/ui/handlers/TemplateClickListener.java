/*
 * Sends clicks on TemplateFragment views to a static handler picked by the stored index. Index 0
 * runs onAiCreateClick, and 1 or any other value runs onSearchClick, each with the clicked view.
 */
package app.ui.handlers;

import android.view.View;

import com.velritec.ppt2.ui.fragment.TemplateFragment;

public final class TemplateClickListener implements View.OnClickListener {
    public final int index;
    public final TemplateFragment fragment;

    public TemplateClickListener(TemplateFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(this.index) {
            case 0:
                TemplateFragment.onAiCreateClick(this.fragment, view);
                break;
            default:
                TemplateFragment.onSearchClick(this.fragment, view);
        }
    }
}
