/*
 * Closes an IssueDetailsDialog from either of two clicked places. Each place gets its own listener
 * instance, and the clicked view is handed to the dialog.
 */
package app.dialoglisteners;

import android.view.View;

import com.priratra.globallibs.ui.dialog.IssueDetailsDialog;

/**
 * Mode 0 goes to dismissFromClose and any other mode goes to dismissFromBlank, both on IssueDetailsDialog.
 */
public final class IssueDetailsClickListener implements View.OnClickListener {
    /**
     * Only the value 0 is special; 1, 2 or any negative value all select dismissFromBlank.
     */
    public final int mode;

    public final IssueDetailsDialog dialog;

    public IssueDetailsClickListener(IssueDetailsDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                dialog.dismissFromClose(view);
                break;
            default:
                dialog.dismissFromBlank(view);
                break;
        }
    }
}
