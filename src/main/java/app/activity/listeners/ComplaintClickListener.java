/*
 * Routes a click on a complaint screen view to one of eight static ComplaintActivity handlers,
 * picked by the action code fixed at construction; each handler gets the stored activity and the
 * clicked view.
 */
package app.activity.listeners;

import android.view.View;

import com.welbelio.ktlibs.ui.activity.ComplaintActivity;

public final class ComplaintClickListener implements View.OnClickListener {
    public final int action;
    public final ComplaintActivity activity;

    /**
     * Nothing checks action here, so an out-of-range code is only resolved when the switch in
     * onClick runs.
     */
    public ComplaintClickListener(ComplaintActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Codes 0 to 6 map one to one onto handlers; any other value, such as 7 or -1, falls to
        // the default and calls submitComplaint.
        switch (action) {
            case 0:
                ComplaintActivity.exitActivity(activity, v);
                break;
            case 1:
                ComplaintActivity.selectPron(activity, v);
                break;
            case 2:
                ComplaintActivity.selectViolent(activity, v);
                break;
            case 3:
                ComplaintActivity.selectAdverse(activity, v);
                break;
            case 4:
                ComplaintActivity.selectViolate(activity, v);
                break;
            case 5:
                ComplaintActivity.selectOther(activity, v);
                break;
            case 6:
                ComplaintActivity.closeActivity(activity, v);
                break;
            default:
                ComplaintActivity.submitComplaint(activity, v);
                break;
        }
    }
}
