/*
 * Handles a selection in an XPopup list for one outline item of AiPPTOutlineFragment. It passes
 * the fragment, the captured OutlineBean, the chosen position and its text to one of three static
 * menu handlers.
 */
package app.ui.handlers;

import com.lxj.xpopup.interfaces.OnSelectListener;
import com.velritec.ppt2.data.bean.OutlineBean;
import com.velritec.ppt2.ui.fragment.AiPPTOutlineFragment;

public final class OutlineSelectListener implements OnSelectListener {
    public final int index;
    public final AiPPTOutlineFragment fragment;
    public final OutlineBean outline;

    public OutlineSelectListener(AiPPTOutlineFragment fragment, OutlineBean outline, int index) {
        this.index = index;
        this.fragment = fragment;
        this.outline = outline;
    }

    @Override
    public final void onSelect(int position, String text) {
        // Index 0 goes to the outline-1 handler, 1 to the outline-3 handler, and 2 or any other
        // value to the outline-2 handler, so the case order differs from the menu numbering.
        switch(this.index) {
            case 0:
                AiPPTOutlineFragment.onOutline1MenuSelect(this.fragment, this.outline, position, text);
                break;
            case 1:
                AiPPTOutlineFragment.onOutline3MenuSelect(this.fragment, this.outline, position, text);
                break;
            default:
                AiPPTOutlineFragment.onOutline2MenuSelect(this.fragment, this.outline, position, text);
        }
    }
}
