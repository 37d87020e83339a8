/*
 * Runnable that defers one of two static BaseFragmentDialog calls, chosen by the stored index, so
 * the dialog and activity captured at construction can be used when run executes later.
 */
package app.dialog;

import android.app.Activity;

import com.priratra.globallibs.base.BaseFragmentDialog;

public final class DialogRunnable implements Runnable {
    public final int index;
    public final BaseFragmentDialog dialog;
    public final Activity activity;

    public DialogRunnable(BaseFragmentDialog dialog, Activity activity, int index) {
        this.index = index;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Index 0 selects runPopShowAgain; any other value, including negatives, falls through to
        // runPopShow.
        switch(this.index) {
            case 0:
                BaseFragmentDialog.runPopShowAgain(this.dialog, this.activity);
                break;
            default:
                BaseFragmentDialog.runPopShow(this.dialog, this.activity);
        }
    }
}
