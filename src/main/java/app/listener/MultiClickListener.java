package app.listener;

import android.view.View;

import com.priratra.globallibs.ui.dialog.PrivacyDialog;

/**
 * One click listener shared by many screens. type picks the handler, and target must be of the
 * matching class, or the cast throws when the view is clicked, not when the listener is built.
 */
public final class MultiClickListener implements View.OnClickListener {
    public MultiClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final int type;

    public final Object target;

    @Override
    public final void onClick(View view) {
        // Code 3 (PrivacyDialog's agree button) is the only one built; other codes do nothing.
        switch (type) {
            case 3:
                PrivacyDialog.onAgreeClick((PrivacyDialog) this.target, view);
                return;
            default:
                return;
        }
    }
}
