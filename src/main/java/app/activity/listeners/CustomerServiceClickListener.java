/*
 * Forwards a click to one of five static CustomerServiceActivity handlers, picked by the action
 * code given at construction, passing the stored activity and the clicked view.
 */
package app.activity.listeners;

import android.view.View;

import com.welbelio.ktlibs.ui.activity.CustomerServiceActivity;

public final class CustomerServiceClickListener implements View.OnClickListener {
    public final int action;
    public final CustomerServiceActivity activity;

    public CustomerServiceClickListener(CustomerServiceActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Codes 0 to 3 each select one handler; every other value, for example 4 or 99, reaches
        // the default and calls showProductManual.
        switch (action) {
            case 0:
                CustomerServiceActivity.openChat(activity, v);
                break;
            case 1:
                CustomerServiceActivity.openOnlineService(activity, v);
                break;
            case 2:
                CustomerServiceActivity.openFeedback(activity, v);
                break;
            case 3:
                CustomerServiceActivity.closeScreen(activity, v);
                break;
            default:
                CustomerServiceActivity.showProductManual(activity, v);
                break;
        }
    }
}
