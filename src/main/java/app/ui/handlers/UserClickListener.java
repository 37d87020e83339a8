/*
 * Dispatches clicks on UserFragment views to eight instance handlers, chosen by the index given at
 * construction. The handlers cover login, feedback, user agreement, privacy policy, complaint,
 * privacy revocation, account deletion and logout.
 */
package app.ui.handlers;

import android.view.View;

import com.velritec.ppt2.ui.fragment.UserFragment;

public final class UserClickListener implements View.OnClickListener {
    public final int index;
    public final UserFragment fragment;

    public UserClickListener(UserFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 to 6 follow that order. Index 7 or any value outside 0 to 6 calls onLogoutClick,
        // so an unexpected index logs the user out instead of being ignored.
        switch(this.index) {
            case 0:
                this.fragment.onLoginClick(view);
                break;
            case 1:
                this.fragment.onFeedbackClick(view);
                break;
            case 2:
                this.fragment.onUserAgreementClick(view);
                break;
            case 3:
                this.fragment.onPrivacyPolicyClick(view);
                break;
            case 4:
                this.fragment.onComplaintClick(view);
                break;
            case 5:
                this.fragment.onRevokePrivacyClick(view);
                break;
            case 6:
                this.fragment.onDeleteAccountClick(view);
                break;
            default:
                this.fragment.onLogoutClick(view);
        }
    }
}
