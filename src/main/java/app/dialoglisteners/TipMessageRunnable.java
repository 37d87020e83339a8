/*
 * Shows a message as a toast when run. Mode 0 uses Tips.makeAndShowToast and any other mode uses
 * ToastUtils.INSTANCE.showToast, with the message and duration fixed at construction.
 */
package app.dialoglisteners;

import com.velritec.ppt2.utils.ToastUtils;
import com.priratra.globallibs.ui.dialog.Tips;

public final class TipMessageRunnable implements Runnable {
    public final int mode;

    public final String message;
    /**
     * Passed through unchanged to whichever toast helper runs, so its accepted values are set by
     * that helper.
     */
    public final int duration;

    public TipMessageRunnable(String message, int duration, int mode) {
        this.mode = mode;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public final void run() {

        switch (mode){
            case 0:
                String message = this.message;
                int duration = this.duration;
                Tips.makeAndShowToast(message, duration);
                break;
            default:
                String message1 = this.message;
                int duration1 = this.duration;
                // ToastUtils takes duration before message, the reverse of the constructor order.
                ToastUtils.INSTANCE.showToast(duration1, message1);
                break;
        }
    }
}
