/*
 * Sends a click to one of two static DeleteAccountActivity handlers, chosen by the action code
 * stored at construction.
 */
package app.activity.listeners;

import android.view.View;

import com.welbelio.ktlibs.ui.activity.DeleteAccountActivity;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final int action;
    public final DeleteAccountActivity activity;

    public DeleteAccountClickListener(DeleteAccountActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only 0 calls closeActivity; any other code, including 1 or a negative value, calls
        // confirmDelete.
        switch (action) {
            case 0:
                DeleteAccountActivity.closeActivity(activity, v);
                break;
            default:
                DeleteAccountActivity.confirmDelete(activity, v);
                break;
        }
    }
}
