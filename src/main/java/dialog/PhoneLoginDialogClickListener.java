/*
 * Dispatches clicks in the phone login dialog to one of six static PhoneLoginDialog handlers,
 * passing along the dialog captured at construction and the clicked view.
 */
package dialog;

import android.view.View;

import com.velritec.ppt2.ui.dialog.PhoneLoginDialog;

/**
 * Click listener that forwards to one of the {@link PhoneLoginDialog} click handlers,
 * chosen by {@code action}.
 */
public final class PhoneLoginDialogClickListener implements View.OnClickListener {
    public final int action;
    public final PhoneLoginDialog dialog;

    public PhoneLoginDialogClickListener(PhoneLoginDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only codes 0 to 4 are matched explicitly; 5 and any out-of-range value reach
        // onWechatLoginClick, so a wrong code here opens that path rather than failing.
        switch (action) {
            case 0:
                PhoneLoginDialog.onBackClick(dialog, v);
                return;
            case 1:
                PhoneLoginDialog.onGetCodeClick(dialog, v);
                return;
            case 2:
                PhoneLoginDialog.onLoginClick(dialog, v);
                return;
            case 3:
                PhoneLoginDialog.onUserAgreementClick(dialog, v);
                return;
            case 4:
                PhoneLoginDialog.onPrivacyPolicyClick(dialog, v);
                return;
            default:
                PhoneLoginDialog.onWechatLoginClick(dialog, v);
        }
    }
}
