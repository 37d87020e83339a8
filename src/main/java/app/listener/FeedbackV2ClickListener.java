/*
 * Click listener for the second feedback screen. Type 0 runs the submit handler and any other
 * value runs the back handler, with the clicked view passed through.
 */
package app.listener;

import android.view.View;

import com.priratra.globallibs.ui.activities.FeedBackV2Activity;

public final class FeedbackV2ClickListener implements View.OnClickListener {
    public FeedbackV2ClickListener(FeedBackV2Activity feedBackV2Activity, int type) {
        this.type = type;
        this.activity = feedBackV2Activity;
    }

    public final int type;

    public final FeedBackV2Activity activity;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                this.activity.onSubmitClick(view);
                return;
            default:
                this.activity.onBackClick(view);
                return;
        }
    }
}
