/*
 * Click listener for the delete account screen. Type 0 runs the back handler and any other value
 * runs the delete account handler, both on the activity given at construction.
 */
package app.listener;

import android.view.View;

import com.priratra.globallibs.ui.activities.DeleteAccountActivity;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public DeleteAccountClickListener(DeleteAccountActivity deleteAccountActivity, int type) {
        this.type = type;
        this.activity = deleteAccountActivity;
    }

    public final int type;

    public final DeleteAccountActivity activity;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                this.activity.onBackClick(view);
                return;
            default:
                this.activity.onDeleteAccountClick(view);
                return;
        }
    }
}
