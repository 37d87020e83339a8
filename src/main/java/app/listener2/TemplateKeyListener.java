/*
 * Sends key events to one of two static handlers and returns that handler's answer, which tells
 * the view whether the key was consumed. Mode 0 casts target to TemplateSearchActivity. Other
 * modes cast it to AiPPTTemplateFragment.
 */
package app.listener2;

import android.view.KeyEvent;
import android.view.View;

import com.velritec.ppt2.ui.activity.TemplateSearchActivity;
import com.velritec.ppt2.ui.fragment.AiPPTTemplateFragment;

public final class TemplateKeyListener implements View.OnKeyListener {
    public final int mode;
    public final Object target;

    public TemplateKeyListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
                return TemplateSearchActivity.handleSearchKey((TemplateSearchActivity) target, view, keyCode, event);
            default:
                return AiPPTTemplateFragment.onInputKey((AiPPTTemplateFragment) target, view, keyCode, event);
        }
    }
}
