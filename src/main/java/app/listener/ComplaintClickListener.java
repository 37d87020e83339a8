package app.listener;

import android.view.View;

import com.priratra.globallibs.ui.activities.ComplaintActivity;

/**
 * 0 goes back, 1 to 5 run the category handlers, 6 cancels, and any other value submits.
 */
public final class ComplaintClickListener implements View.OnClickListener {
    public ComplaintClickListener(ComplaintActivity complaintActivity, int i) {
        this.type = i;
        this.activity = complaintActivity;
    }

    public final int type;

    public final ComplaintActivity activity;

    @Override
    public final void onClick(View view) {
        // Because default submits, a wrong type code sends a submission instead of raising an
        // error.
        switch (type) {
            case 0:
                ComplaintActivity.onBackClick(this.activity, view);
                return;
            case 1:
                ComplaintActivity.onPronClick(this.activity, view);
                return;
            case 2:
                ComplaintActivity.onViolentClick(this.activity, view);
                return;
            case 3:
                ComplaintActivity.onAdverseClick(this.activity, view);
                return;
            case 4:
                ComplaintActivity.onViolateClick(this.activity, view);
                return;
            case 5:
                ComplaintActivity.onOtherClick(this.activity, view);
                return;
            case 6:
                ComplaintActivity.onCancelClick(this.activity, view);
                return;
            default:
                ComplaintActivity.onSubmitClick(this.activity, view);
                return;
        }
    }
}
