/*
 * Click listener that runs one of five CustomerServiceActivity click handlers, chosen by the type
 * code fixed at construction, and passes the clicked view along.
 */
package app.listener;

import android.view.View;

import com.priratra.globallibs.ui.activities.CustomerServiceActivity;

public final class CustomerServiceClickListener implements View.OnClickListener {
    public CustomerServiceClickListener(CustomerServiceActivity customerServiceActivity, int type) {
        this.type = type;
        this.activity = customerServiceActivity;
    }

    public final int type;

    public final CustomerServiceActivity activity;

    @Override
    public final void onClick(View view) {
        // Codes 0 to 3 are explicit; every other value, negatives included, runs the product
        // manual handler instead of failing.
        switch (type) {
            case 0:
                activity.onOnlineServiceBgClick(view);
                return;
            case 1:
                this.activity.onOnlineServiceClick(view);
                return;
            case 2:
                this.activity.onFeedbackClick(view);
                return;
            case 3:
                this.activity.onBackClick(view);
                return;
            default:
                this.activity.onProductManualClick(view);
                return;
        }
    }
}
