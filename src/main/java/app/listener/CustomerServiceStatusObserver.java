/*
 * Observer with no target that passes each changed value to a static error display on one of two
 * customer service activities.
 */
package app.listener;

import androidx.lifecycle.Observer;

import com.priratra.globallibs.ui.activities.CustomerServiceActivity;

public final class CustomerServiceStatusObserver implements Observer {
    public CustomerServiceStatusObserver(int type) {
        this.type = type;
    }

    public final int type;

    @Override
    public final void onChanged(Object obj) {
        // Code 0 uses the imported activity and any other value uses the fully qualified one.
        switch (type) {
            case 0:
                CustomerServiceActivity.showSysErrTip(obj);
                return;
            default:
                com.welbelio.ktlibs.ui.activity.CustomerServiceActivity.showError(obj);
                return;
        }
    }
}
