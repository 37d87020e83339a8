/*
 * Routes clicks on HomeFragment views by the stored index. Index 0 opens template creation, and 1
 * or any other value opens AI creation, each through a static fragment handler.
 */
package app.ui.handlers;

import android.view.View;

import com.velritec.ppt2.ui.fragment.HomeFragment;

public final class HomeClickListener implements View.OnClickListener {
    public final int index;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(this.index) {
            case 0:
                HomeFragment.onTemplateCreateClick(this.fragment, view);
                break;
            default:
                HomeFragment.onAiCreateClick(this.fragment, view);
        }
    }
}
