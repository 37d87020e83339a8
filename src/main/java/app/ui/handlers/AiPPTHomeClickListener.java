package app.ui.handlers;

import android.view.View;

import com.velritec.ppt2.ui.fragment.AiPPTHomeFragment;

/**
 * Routes clicks for five views by the construction index, so reordering cases changes what each
 * button does.
 */
public final class AiPPTHomeClickListener implements View.OnClickListener {
    public final int index;
    public final AiPPTHomeFragment fragment;

    public AiPPTHomeClickListener(AiPPTHomeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(this.index) {
            case 0:
                AiPPTHomeFragment.onCreateClick(this.fragment, view);
                break;
            case 1:
                AiPPTHomeFragment.onTopicClick(this.fragment, view);
                break;
            case 2:
                AiPPTHomeFragment.onFileClick(this.fragment, view);
                break;
            case 3:
                AiPPTHomeFragment.onHistoryClick(this.fragment, view);
                break;
            // Every index not in 0 to 3, negatives included, falls here and runs onBackClick.
            default:
                AiPPTHomeFragment.onBackClick(this.fragment, view);
        }
    }
}
