/*
 * Lets one listener class serve many click targets. Each instance stores a kind number plus two
 * objects, and onClick forwards the clicked view, with those objects, to one static handler on a
 * dialog or adapter class. The kind picks the handler, and the casts in onClick decide which types
 * the two objects must hold for that kind.
 */
package app.ui.click;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.velritec.ppt2.data.bean.DefaultOutlineBean;
import com.velritec.ppt2.data.bean.HistoryBean;
import com.velritec.ppt2.db.entity.EditorHistory;
import com.velritec.ppt2.ui.adapter.DefOutlineAdapter;
import com.velritec.ppt2.ui.adapter.EditorHistoryAdapter;
import com.velritec.ppt2.ui.adapter.HistoryAdapter;
import com.velritec.ppt2.ui.adapter.PdfPreviewAdapter;
import com.velritec.ppt2.ui.adapter.TemplateAdapter;
import com.velritec.ppt2.ui.adapter.ThemeAdapter;
import com.priratra.globallibs.listener.ISelectListener;
import com.priratra.globallibs.ui.dialog.InputDialog;
import com.priratra.globallibs.ui.dialog.PhoneBindDialog;

/**
 * View.OnClickListener that dispatches to one of several click handlers, selected by kind.
 */
public final class ClickListenerAdapter implements View.OnClickListener {

    /**
     * Fixed for the listener's lifetime. Each click with the same kind reaches the same handler.
     */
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
        // The second argument is stored as owner and the third as target. For example, new
        // ClickListenerAdapter(5, outlineAdapter, outlineBean) gives owner = the DefOutlineAdapter
        // and target = the DefaultOutlineBean, which matches the casts for case 5.
        this.kind = kind;
        this.target = extra;
        this.owner = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0, 3, 4 and any other unlisted value take the default ThemeAdapter branch. For
        // them owner must be a ThemeAdapter and target a ThemeAdapter.ViewHolder, or the casts
        // throw ClassCastException.
        switch (kind) {
            case 1:
                // InputDialog.onCancelClick()
                InputDialog.onCancelClick((AlertDialog)owner, (ISelectListener)target, view);
                break;
            case 2:
                // PhoneBindDialog.onGetCodeClick()
                PhoneBindDialog.onGetCodeClick((PhoneBindDialog)target, (Activity)owner, view);
                break;
            case 5:
                // DefOutlineAdapter.onItemClick()
                DefOutlineAdapter.onItemClick((DefOutlineAdapter)owner, (DefaultOutlineBean)target, view);
                break;
            case 6:
                // EditorHistoryAdapter.dispatchRecoveryClick()
                EditorHistoryAdapter.dispatchRecoveryClick((EditorHistoryAdapter)owner, (EditorHistory)target, view);
                break;
            case 7:
                // HistoryAdapter.dispatchRecoveryClick()
                HistoryAdapter.dispatchRecoveryClick((HistoryAdapter)owner, (HistoryBean)target, view);
                break;
            case 8:
                // PdfPreviewAdapter.ViewHolder.toggleSelection()
                PdfPreviewAdapter.ViewHolder.toggleSelection((PdfPreviewAdapter)owner, (PdfPreviewAdapter.ViewHolder)target, view);
                break;
            case 9:
                // TemplateAdapter.ViewHolder.handleItemClick()
                TemplateAdapter.ViewHolder.handleItemClick((TemplateAdapter)owner, (TemplateAdapter.ViewHolder)target, view);
                break;
            default:
                // ThemeAdapter.handleItemClick()
                ThemeAdapter.handleItemClick((ThemeAdapter)owner, (ThemeAdapter.ViewHolder)target, view);
                break;
        }
    }

    /**
     * Builds the same fields as new ClickListenerAdapter(2, activity, dialog), with the arguments
     * taken dialog first.
     */
    public ClickListenerAdapter(PhoneBindDialog dialog, Activity activity) {
        this.kind = 2;
        this.target = dialog;
        this.owner = activity;
    }
}
