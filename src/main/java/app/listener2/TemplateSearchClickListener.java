/*
 * Routes a click to a static TemplateSearchActivity handler with the stored activity and the
 * clicked view. Mode 0 selects handleCloseClick. Every other mode selects handleSearchClick.
 */
package app.listener2;

import android.view.View;

import com.velritec.ppt2.ui.activity.TemplateSearchActivity;

public final class TemplateSearchClickListener implements View.OnClickListener {
    public final TemplateSearchActivity activity;
    public final int mode;

    public TemplateSearchClickListener(TemplateSearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                TemplateSearchActivity.handleCloseClick(activity, view);
                break;
            default:
                TemplateSearchActivity.handleSearchClick(activity, view);
                break;
        }
    }
}
