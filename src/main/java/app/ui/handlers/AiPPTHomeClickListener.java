/*
 * Dispatches clicks on AiPPTHomeFragment views to one of five fragment methods, selected by the
 * constructor's index, so a single class can be attached to every button.
 */
package app.ui.handlers;

import android.view.View;

import com.velritec.ppt2.ui.fragment.AiPPTHomeFragment;

public final class AiPPTHomeClickListener implements View.OnClickListener {
    public final int index;
    public final AiPPTHomeFragment fragment;

    public AiPPTHomeClickListener(AiPPTHomeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 creates, 1 opens topic, 2 opens file and 3 opens history. Every other index, including
        // 4, falls through to onBackClick.
        switch(this.index) {
            case 0:
                this.fragment.onCreateClick(view);
                break;
            case 1:
                this.fragment.onTopicClick(view);
                break;
            case 2:
                this.fragment.onFileClick(view);
                break;
            case 3:
                this.fragment.onHistoryClick(view);
                break;
            default:
                this.fragment.onBackClick(view);
        }
    }
}
