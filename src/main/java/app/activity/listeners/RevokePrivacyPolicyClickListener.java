/*
 * Sends a click to one of two static RevokePrivacyPolicyActivity handlers, selected by the action
 * code stored at construction.
 */
package app.activity.listeners;

import android.view.View;

import com.welbelio.ktlibs.ui.activity.RevokePrivacyPolicyActivity;

public final class RevokePrivacyPolicyClickListener implements View.OnClickListener {
    public final int action;
    public final RevokePrivacyPolicyActivity activity;

    public RevokePrivacyPolicyClickListener(RevokePrivacyPolicyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only 0 calls onBackClick; any other code, such as 1 or 5, calls confirmRevoke.
        switch (action) {
            case 0:
                RevokePrivacyPolicyActivity.onBackClick(activity, v);
                break;
            default:
                RevokePrivacyPolicyActivity.confirmRevoke(activity, v);
                break;
        }
    }
}
