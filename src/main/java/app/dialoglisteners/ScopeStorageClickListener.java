/*
 * Forwards clicks on a ScopeStorageDialog's image, OK and cancel views to the matching instance
 * method, with the mode fixed per view at construction.
 */
package app.dialoglisteners;

import android.view.View;

import com.priratra.globallibs.ui.dialog.ScopeStorageDialog;

public final class ScopeStorageClickListener implements View.OnClickListener {

    public final int mode;
    public final ScopeStorageDialog dialog;

    public ScopeStorageClickListener(ScopeStorageDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                this.dialog.onImageClicked(v);
                break;
            }
            case 1: {
                this.dialog.onOkButtonClicked(v);
                break;
            }
            // Mode 2, and every value other than 0 or 1, falls here, so an unexpected mode cancels
            // rather than confirms.
            default: {
                this.dialog.onCancelButtonClicked(v);
                break;
            }
        }
    }
}
