/*
 * Sends a click to a DialogShareImage. Mode 0 calls confirm and any other mode calls cancel, each
 * with the clicked view.
 */
package app.dialoglisteners;

import android.view.View;

import com.priratra.globallibs.ui.dialog.DialogShareImage;

public final class DialogShareImageClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one instance serves one button.
     */
    public final int mode;

    public final DialogShareImage image;

    public DialogShareImageClickListener(DialogShareImage image, int mode) {
        this.mode = mode;
        this.image = image;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                image.confirm(view);
                break;
            default:
                image.cancel(view);
                break;
        }
    }
}
