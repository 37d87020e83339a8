/*
 * Dispatches a click to one of four static PrivacyActivity handlers, chosen by the action code
 * fixed when the listener is built, passing the activity and the clicked view.
 */
package app.activity.listeners;

import android.view.View;

import com.welbelio.ktlibs.ui.activity.PrivacyActivity;

public final class PrivacyClickListener implements View.OnClickListener {
    public final int action;
    public final PrivacyActivity activity;

    public PrivacyClickListener(PrivacyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Codes 0 to 2 each pick one handler; all other values fall to the default and call
        // openRevokePrivacy.
        switch (action) {
            case 0:
                PrivacyActivity.onBackClick(activity, v);
                break;
            case 1:
                PrivacyActivity.openUserAgreement(activity, v);
                break;
            case 2:
                PrivacyActivity.openPrivacyPolicy(activity, v);
                break;
            default:
                PrivacyActivity.openRevokePrivacy(activity, v);
                break;
        }
    }
}
