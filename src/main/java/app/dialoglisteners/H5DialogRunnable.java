package app.dialoglisteners;

import android.app.Activity;

import com.priratra.globallibs.ui.dialog.H5Dialog;

/**
 * Opens help content when run. Mode selects between two H5Dialog classes that share a simple name
 * but live in different packages, and both receive the stored int and activity.
 */
public final class H5DialogRunnable implements Runnable {
    public final int mode;

    public final int value;
    public final Activity activity;

    public H5DialogRunnable(int value, Activity activity, int mode) {
        this.mode = mode;
        this.value = value;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode){
            // Mode 0 uses showHelpManual on the imported H5Dialog. Any other mode uses
            // openHelpDocument on the fully qualified ktlibs class.
            case 0:
                int value = this.value;
                H5Dialog.showHelpManual(value, activity);
                break;
            default:
                int value1 = this.value;
                com.welbelio.ktlibs.ui.dialog.H5Dialog.openHelpDocument(value1, activity);
                break;
        }
    }
}
