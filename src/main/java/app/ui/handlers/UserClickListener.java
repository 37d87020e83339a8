package app.ui.handlers;

import android.view.View;

import com.velritec.ppt2.ui.fragment.UserFragment;

/**
 * Routes eight account-screen actions by the construction index, so renumbering cases silently
 * swaps actions such as account deletion and logout.
 */
public final class UserClickListener implements View.OnClickListener {
    public final int index;
    public final UserFragment fragment;

    public UserClickListener(UserFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(this.index) {
            case 0:
                UserFragment.onLoginClick(this.fragment, view);
                break;
            case 1:
                UserFragment.onFeedbackClick(this.fragment, view);
                break;
            case 2:
                UserFragment.onUserAgreementClick(this.fragment, view);
                break;
            case 3:
                UserFragment.onPrivacyPolicyClick(this.fragment, view);
                break;
            case 4:
                UserFragment.onComplaintClick(this.fragment, view);
                break;
            case 5:
                UserFragment.onRevokePrivacyClick(this.fragment, view);
                break;
            case 6:
                UserFragment.onDeleteAccountClick(this.fragment, view);
                break;
            // Every index outside 0 to 6 logs out, so an unexpected value still triggers a real
            // action.
            default:
                UserFragment.onLogoutClick(this.fragment, view);
        }
    }
}
