/*
 * Carries one update to a PhoneBindDialog's wait button for later execution. Mode 0 disables the
 * button, mode 1 updates its text and any other mode resets it.
 */
package app.dialoglisteners;

import com.priratra.globallibs.ui.dialog.PhoneBindDialog;

public final class PhoneBindRunnable implements Runnable {
    public final int mode;

    public final PhoneBindDialog dialog;

    public PhoneBindRunnable(PhoneBindDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void run() {

        switch (mode){
            case 0:
                PhoneBindDialog.disableWaitButton(dialog);
                // The three steps are separate instances, so their order depends only on when each
                // one is run.
                break;
            case 1:
                PhoneBindDialog.updateWaitText(dialog);
                break;
            default:
                PhoneBindDialog.resetWaitButton(dialog);
                break;
        }
    }
}
