package app.ui.handlers;

import android.view.View;

import com.velritec.ppt2.ui.fragment.AiPPTDocumentFragment;

/**
 * The index fixed at construction selects which fragment handler a click runs, and it must stay in
 * step with the code that builds each instance.
 */
public final class AiPPTDocumentClickListener implements View.OnClickListener {
    public final int index;
    public final AiPPTDocumentFragment fragment;

    public AiPPTDocumentClickListener(AiPPTDocumentFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(this.index) {
            case 0:
                AiPPTDocumentFragment.onBackClick(this.fragment, view);
                break;
            case 1:
                AiPPTDocumentFragment.onSelectClick(this.fragment, view);
                break;
            case 2:
                AiPPTDocumentFragment.onReuploadClick(this.fragment, view);
                break;
            case 3:
                AiPPTDocumentFragment.onGenerateOutlineClick(this.fragment, view);
                break;
            // Indexes other than 0 to 3 all reach onLanguageClick.
            default:
                AiPPTDocumentFragment.onLanguageClick(this.fragment, view);
        }
    }
}
