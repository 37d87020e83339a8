/*
 * Routes a click on a BaseTipDialog button back to the dialog. Mode 0 sends it to onOkClick and
 * any other mode sends it to onCancelClick, with the clicked view passed along.
 */
package app.dialoglisteners;

import android.view.View;

import com.priratra.globallibs.ui.dialog.BaseTipDialog;

public final class BaseTipDialogClickListener implements View.OnClickListener {
    public final int mode;

    public final BaseTipDialog dialog;

    public BaseTipDialogClickListener(BaseTipDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                dialog.onOkClick(view);
                break;
            // Any mode other than 0, including negatives, ends up as a cancel.
            default:
                dialog.onCancelClick(view);
                break;
        }
    }
}
