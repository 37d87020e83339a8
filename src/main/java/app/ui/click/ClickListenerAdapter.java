package app.ui.click;

import android.app.Activity;
import android.view.View;

import com.priratra.globallibs.ui.dialog.PhoneBindDialog;

/**
 * View.OnClickListener that dispatches to one of several click handlers, selected by kind.
 */
public final class ClickListenerAdapter implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object owner;

    /**
     * Creates a click listener adapter.
     *
     * @param kind   discriminator identifying which handler to invoke
     * @param target first object passed to the handler (stored as owner)
     * @param extra  second object passed to the handler (stored as target)
     */
    public ClickListenerAdapter(int kind, Object target, Object extra) {
        // For example, new ClickListenerAdapter(5, adapter, bean) stores the adapter in owner and
        // the bean in target.
        this.kind = kind;
        this.target = extra;
        this.owner = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 2 (PhoneBindDialog's get-code button) is the only one built; other kinds do
        // nothing.
        switch (kind) {
            // Each branch passes the clicked view last. A cast that doesn't match how the listener
            // was built fails with ClassCastException on click, not at construction.
            case 2:
                // PhoneBindDialog.onGetCodeClick()
                PhoneBindDialog.onGetCodeClick((PhoneBindDialog)target, (Activity)owner, view);
                break;
            default:
                break;
        }
    }

    /**
     * Sets fields directly so the dialog lands in target, as case 2 expects. The equivalent
     * three-argument call is (2, activity, dialog).
     */
    public ClickListenerAdapter(PhoneBindDialog dialog, Activity activity) {
        this.kind = 2;
        this.target = dialog;
        this.owner = activity;
    }
}
