/*
 * Click listener bound to one complaint activity; the type code chosen at construction picks which
 * action a click runs: closing on back or cancel, one of five select methods, or submitting.
 */
package app.listener;

import android.view.View;

import com.priratra.globallibs.ui.activities.ComplaintActivity;

public final class ComplaintClickListener implements View.OnClickListener {
    public ComplaintClickListener(ComplaintActivity complaintActivity, int type) {
        this.type = type;
        this.activity = complaintActivity;
    }

    public final int type;

    public final ComplaintActivity activity;

    @Override
    public final void onClick(View view) {
        // Codes 0 to 6 name an action each; 7 and every other value submit the report, so an
        // unknown code submits instead of failing.
        switch (type) {
            case 0:
                this.activity.finishOnBack(view);
                return;
            case 1:
                this.activity.selectPron(view);
                return;
            case 2:
                this.activity.selectViolent(view);
                return;
            case 3:
                this.activity.selectAdverse(view);
                return;
            case 4:
                this.activity.selectViolate(view);
                return;
            case 5:
                this.activity.selectOther(view);
                return;
            case 6:
                this.activity.finishOnCancel(view);
                return;
            default:
                this.activity.submitReport(view);
                return;
        }
    }
}
