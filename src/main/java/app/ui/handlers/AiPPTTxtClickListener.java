/*
 * Calls one of four AiPPTTxtFragment instance handlers for each click, picking it by the fixed
 * index, so one class covers the back, outline, clear and language buttons.
 */
package app.ui.handlers;

import android.view.View;

import com.velritec.ppt2.ui.fragment.AiPPTTxtFragment;

public final class AiPPTTxtClickListener implements View.OnClickListener {
    public final int index;
    public final AiPPTTxtFragment fragment;

    public AiPPTTxtClickListener(AiPPTTxtFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Unmatched indices such as 3 or -1 reach onLanguageClick rather than being ignored.
        switch(this.index) {
            case 0:
                this.fragment.onBackClick(view);
                break;
            case 1:
                this.fragment.onGenerateOutlineClick(view);
                break;
            case 2:
                this.fragment.onClearClick(view);
                break;
            default:
                this.fragment.onLanguageClick(view);
        }
    }
}
