/*
 * Routes clicks from several AiPPTDocumentFragment views to the fragment's instance handlers. The
 * handler is chosen by the index fixed when the listener was built.
 */
package app.ui.handlers;

import android.view.View;

import com.velritec.ppt2.ui.fragment.AiPPTDocumentFragment;

public final class AiPPTDocumentClickListener implements View.OnClickListener {
    public final int index;
    public final AiPPTDocumentFragment fragment;

    public AiPPTDocumentClickListener(AiPPTDocumentFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 goes back, 1 selects, 2 reuploads and 3 generates the outline. Any other index, for
        // example 4 or 9, reaches onLanguageClick.
        switch(this.index) {
            case 0:
                this.fragment.onBackClick(view);
                break;
            case 1:
                this.fragment.onSelectClick(view);
                break;
            case 2:
                this.fragment.onReuploadClick(view);
                break;
            case 3:
                this.fragment.onGenerateOutlineClick(view);
                break;
            default:
                this.fragment.onLanguageClick(view);
        }
    }
}
