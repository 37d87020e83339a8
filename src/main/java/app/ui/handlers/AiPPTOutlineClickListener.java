/*
 * Forwards a click on an AiPPTOutlineFragment view, with that view, to one of the fragment's
 * static handlers. The index stored at construction decides which handler runs, and it never
 * changes because the field is final.
 */
package app.ui.handlers;

import android.view.View;

import com.velritec.ppt2.ui.fragment.AiPPTOutlineFragment;

public final class AiPPTOutlineClickListener implements View.OnClickListener {
    public final int index;
    public final AiPPTOutlineFragment fragment;

    public AiPPTOutlineClickListener(AiPPTOutlineFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 goes back, 1 regenerates, 2 edits the title and 3 the subtitle. An index of 4 or any
        // unmatched value triggers onNextClick.
        switch(this.index) {
            case 0:
                AiPPTOutlineFragment.onBackClick(this.fragment, view);
                break;
            case 1:
                AiPPTOutlineFragment.onRegenerateClick(this.fragment, view);
                break;
            case 2:
                AiPPTOutlineFragment.onTitleClick(this.fragment, view);
                break;
            case 3:
                AiPPTOutlineFragment.onSubtitleClick(this.fragment, view);
                break;
            default:
                AiPPTOutlineFragment.onNextClick(this.fragment, view);
        }
    }
}
