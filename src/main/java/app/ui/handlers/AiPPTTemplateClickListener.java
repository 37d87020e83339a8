/*
 * Sends clicks from AiPPTTemplateFragment views to the static back, search or start handler,
 * chosen by the index passed when the listener is created.
 */
package app.ui.handlers;

import android.view.View;

import com.velritec.ppt2.ui.fragment.AiPPTTemplateFragment;

public final class AiPPTTemplateClickListener implements View.OnClickListener {
    public final int index;
    public final AiPPTTemplateFragment fragment;

    public AiPPTTemplateClickListener(AiPPTTemplateFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are matched explicitly. Any other index, such as 2, starts the flow through
        // onStartClick.
        switch(this.index) {
            case 0:
                AiPPTTemplateFragment.onBackClick(this.fragment, view);
                break;
            case 1:
                AiPPTTemplateFragment.onSearchClick(this.fragment, view);
                break;
            default:
                AiPPTTemplateFragment.onStartClick(this.fragment, view);
        }
    }
}
