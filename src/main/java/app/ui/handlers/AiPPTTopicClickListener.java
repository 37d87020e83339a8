/*
 * Routes a click on an AiPPTTopicFragment view to the fragment's static back, generate or language
 * handler, according to the index captured at construction.
 */
package app.ui.handlers;

import android.view.View;

import com.velritec.ppt2.ui.fragment.AiPPTTopicFragment;

public final class AiPPTTopicClickListener implements View.OnClickListener {
    public final int index;
    public final AiPPTTopicFragment fragment;

    public AiPPTTopicClickListener(AiPPTTopicFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 goes back and 1 generates. Every other value, 2 included, calls onLanguageClick.
        switch(this.index) {
            case 0:
                AiPPTTopicFragment.onBackClick(this.fragment, view);
                break;
            case 1:
                AiPPTTopicFragment.onGenerateClick(this.fragment, view);
                break;
            default:
                AiPPTTopicFragment.onLanguageClick(this.fragment, view);
        }
    }
}
