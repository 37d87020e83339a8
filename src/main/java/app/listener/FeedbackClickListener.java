/*
 * Click listener that runs one of seven static FeedbackActivity handlers, each given the activity
 * and the clicked view; the type code fixed at construction selects which.
 */
package app.listener;

import android.view.View;

import com.priratra.globallibs.ui.activities.FeedbackActivity;

public final class FeedbackClickListener implements View.OnClickListener {
    public FeedbackClickListener(FeedbackActivity feedbackActivity, int type) {
        this.type = type;
        this.activity = feedbackActivity;
    }

    public final int type;

    public final FeedbackActivity activity;

    @Override
    public final void onClick(View view) {
        // Codes 0 to 5 cover back, submit and four copy handlers; 6 and any other value fall to
        // the email handler, so an unknown code runs it instead of failing.
        switch (type) {
            case 0:
                FeedbackActivity.onBackClick(this.activity, view);
                return;
            case 1:
                FeedbackActivity.onSubmitClick(this.activity, view);
                return;
            case 2:
                FeedbackActivity.onCopyWxClick(this.activity, view);
                return;
            case 3:
                FeedbackActivity.onCopyQqClick(this.activity, view);
                return;
            case 4:
                FeedbackActivity.onCopyPhoneClick(this.activity, view);
                return;
            case 5:
                FeedbackActivity.onCopyLineClick(this.activity, view);
                return;
            default:
                FeedbackActivity.onEmailClick(this.activity, view);
                return;
        }
    }
}
