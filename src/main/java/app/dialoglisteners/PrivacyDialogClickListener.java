/*
 * Sends clicks from a PrivacyDialog's controls to static PrivacyDialog handlers, passing the host
 * FragmentActivity and the clicked view. Mode chooses disagree (0), the privacy link (1) or the
 * agreement link (any other value).
 */
package app.dialoglisteners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.priratra.globallibs.ui.dialog.PrivacyDialog;

public final class PrivacyDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final FragmentActivity activity;

    public PrivacyDialogClickListener(FragmentActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                PrivacyDialog.onDisagreeClick(activity, view);
                break;
            case 1:
                PrivacyDialog.onPrivacyLinkClick(activity, view);
                break;
            // Values such as 2, 5 or -1 all open the agreement link.
            default:
                PrivacyDialog.onAgreementLinkClick(activity, view);
                break;
        }
    }
}
