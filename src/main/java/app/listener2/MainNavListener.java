/*
 * Forwards each navigation destination change to the stored MainActivity. It passes the same
 * controller, destination and arguments bundle, which can be null. The listener must be registered
 * on a NavController to receive these callbacks.
 */
package app.listener2;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.velritec.ppt2.ui.activity.MainActivity;

public final class MainNavListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public MainNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        activity.onDestinationChanged(navController, navDestination, bundle);
    }
}
