/*
 * Forwards a TipDialog button click along with its view. Mode 0 calls onCancelButtonClicked and
 * any other mode calls onOkButtonClicked.
 */
package app.dialoglisteners;

import android.view.View;

import com.priratra.globallibs.ui.dialog.TipDialog;

public final class TipDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final TipDialog dialog;

    public TipDialogClickListener(TipDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                this.dialog.onCancelButtonClicked(v);
                break;
            }
            // Any unrecognized mode therefore confirms, unlike ScopeStorageClickListener, where it
            // cancels.
            default: {
                this.dialog.onOkButtonClicked(v);
                break;
            }
        }
    }
}
