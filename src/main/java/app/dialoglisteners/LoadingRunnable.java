/*
 * Makes one static call on one of two Loading classes when executed. Modes 0 and 1 use the
 * globallibs Loading, while mode 2 and every other value use the ktlibs one.
 */
package app.dialoglisteners;

import com.priratra.globallibs.ui.dialog.Loading;

public final class LoadingRunnable implements Runnable {
    public final int mode;

    public LoadingRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {

        switch (mode){
            // Within each class, the lower mode clears the instance and the higher one hides with
            // a delay, so any value above 2 hides the ktlibs loader.
            case 0:
                Loading.clearInstance();
                break;
            case 1:
                Loading.hideDelayed();
                break;
            case 2:
                com.welbelio.ktlibs.ui.dialog.Loading.clearInstance();
                break;
            default:
                com.welbelio.ktlibs.ui.dialog.Loading.hideDelayed();
                break;
        }
    }
}
