package dialog;

import android.widget.ProgressBar;

import com.velritec.ppt2.ui.dialog.ProgressDialog;

/**
 * Runnable that forwards the captured progress bar to one of the {@link ProgressDialog}
 * progress handlers, chosen by {@code action}.
 */
public final class ProgressBarRunnable implements Runnable {
    public final int action;
    public final ProgressBar bar;

    public ProgressBarRunnable(ProgressBar bar, int action) {
        this.action = action;
        this.bar = bar;
    }

    @Override
    public void run() {
        // Only 0 stops ticking. Any other value runs the tick handler on the captured bar.
        switch (action) {
            case 0:
                ProgressDialog.stopTickProgress(bar);
                return;
            default:
                ProgressDialog.tickProgress(bar);
        }
    }
}
