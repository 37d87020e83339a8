/*
 * Click listener for the revoke privacy screen. Type 0 runs the back handler and any other value
 * runs the confirm handler, passing the clicked view to the activity.
 */
package app.listener;

import android.view.View;

import com.priratra.globallibs.ui.activities.RevokePrivacyPolicyActivity;

public final class RevokePrivacyClickListener implements View.OnClickListener {
    public RevokePrivacyClickListener(RevokePrivacyPolicyActivity revokePrivacyPolicyActivity, int type) {
        this.type = type;
        this.activity = revokePrivacyPolicyActivity;
    }

    public final int type;

    public final RevokePrivacyPolicyActivity activity;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                this.activity.onBackClick(view);
                return;
            default:
                this.activity.onConfirmClick(view);
                return;
        }
    }
}
