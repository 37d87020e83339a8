/*
 * Routes a click on a feedback screen view to one of seven static FeedbackActivity handlers,
 * picked by the action code fixed at construction; each receives the stored activity and the
 * clicked view.
 */
package app.activity.listeners;

import android.view.View;

import com.welbelio.ktlibs.ui.activity.FeedbackActivity;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int action;
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Codes 0 to 5 select the back, three type, image and contact handlers in that order.
        switch (action) {
            case 0:
                FeedbackActivity.onBackClick(activity, v);
                break;
            case 1:
                FeedbackActivity.onFunctionTypeClick(activity, v);
                break;
            case 2:
                FeedbackActivity.onExperienceTypeClick(activity, v);
                break;
            case 3:
                FeedbackActivity.onOtherTypeClick(activity, v);
                break;
            case 4:
                FeedbackActivity.onAddImageClick(activity, v);
                break;
            case 5:
                FeedbackActivity.onContactClick(activity, v);
                break;
            // Every code outside 0 to 5, for example 6 or -1, lands here and calls onSubmitClick.
            default:
                FeedbackActivity.onSubmitClick(activity, v);
                break;
        }
    }
}
