/*
 * Routes a click to a static HistoryActivity handler with the stored activity and the clicked
 * view. Mode 0 selects onCloseClick. Every other mode selects onRecentClick.
 */
package app.listener2;

import android.view.View;

import com.velritec.ppt2.ui.activity.HistoryActivity;

public final class HistoryClickListener implements View.OnClickListener {
    public final HistoryActivity activity;
    public final int mode;

    public HistoryClickListener(HistoryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                HistoryActivity.onCloseClick(activity, view);
                break;
            default:
                HistoryActivity.onRecentClick(activity, view);
                break;
        }
    }
}
