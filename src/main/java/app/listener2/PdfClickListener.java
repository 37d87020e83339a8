/*
 * Routes a click to a static PdfViewerActivity handler with the stored activity and the clicked
 * view. Mode 0 selects onBackClick. Any other mode selects onReloadClick.
 */
package app.listener2;

import android.view.View;

import com.velritec.ppt2.ui.activity.PdfViewerActivity;

public final class PdfClickListener implements View.OnClickListener {
    public final PdfViewerActivity activity;
    public final int mode;

    public PdfClickListener(PdfViewerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PdfViewerActivity.onBackClick(activity, view);
                break;
            default:
                PdfViewerActivity.onReloadClick(activity, view);
                break;
        }
    }
}
