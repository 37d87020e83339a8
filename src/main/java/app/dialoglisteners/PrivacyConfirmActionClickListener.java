/*
 * Opens a legal document from a PrivacyConfirm screen when clicked. Mode 0 navigates to the
 * privacy page and any other mode to the agreement.
 */
package app.dialoglisteners;

import android.app.Activity;
import android.view.View;

import com.priratra.globallibs.listener.IPrivacyDialogListener;
import com.priratra.globallibs.ui.dialog.PrivacyConfirm;

public final class PrivacyConfirmActionClickListener implements View.OnClickListener {
    public final int mode;

    public final IPrivacyDialogListener listener;
    public final Activity activity;

    /**
     * The constructor takes activity, mode and listener, but the static calls take the listener
     * first, then the activity, then the view.
     */
    public PrivacyConfirmActionClickListener(Activity activity, int mode, IPrivacyDialogListener listener) {
        this.mode = mode;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (mode){
            case 0:
                PrivacyConfirm.navigateToPrivacy(listener, activity, view);
                break;
            default:
                PrivacyConfirm.navigateToAgreement(listener, activity, view);
                break;
        }
    }
}
