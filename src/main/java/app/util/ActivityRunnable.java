/*
 * Runs one of two actions on the stored activity when it is posted. Mode 0 hands the activity to
 * ActivityCompat.a. Any other mode exits the app through CommonMgr.
 */
package app.util;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.priratra.globallibs.business.CommonMgr;

public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int mode;

    public ActivityRunnable(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ActivityCompat.a(activity);
                break;
            default:
                CommonMgr.exitApp(activity);
                break;
        }
    }
}
