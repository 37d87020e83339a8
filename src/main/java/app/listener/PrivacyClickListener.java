/*
 * Click listener for the privacy screen. It maps type 0 to disagree, 1 to agree, 2 to the privacy
 * policy and any other value to the user agreement handler.
 */
package app.listener;

import android.view.View;

import com.priratra.globallibs.ui.activities.PrivacyActivity;

public final class PrivacyClickListener implements View.OnClickListener {
    public PrivacyClickListener(PrivacyActivity privacyActivity, int type) {
        this.type = type;
        this.activity = privacyActivity;
    }

    public final int type;

    public final PrivacyActivity activity;

    @Override
    public final void onClick(View view) {
        // The default catches every unlisted code, so a bad code runs the user agreement handler
        // instead of throwing.
        switch (type) {
            case 0:
                this.activity.onDisagreeClick(view);
                return;
            case 1:
                this.activity.onAgreeClick(view);
                return;
            case 2:
                this.activity.onPrivacyPolicyClick(view);
                return;
            default:
                this.activity.onUserAgreementClick(view);
                return;
        }
    }
}
