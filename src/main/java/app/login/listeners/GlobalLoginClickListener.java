/*
 * Dispatches a click on the GlobalLoginFragment screen to one of four static fragment handlers,
 * chosen by the action code stored at construction, passing the fragment and the clicked view.
 */
package app.login.listeners;

import android.view.View;

import com.priratra.globallibs.ui.fragment.GlobalLoginFragment;

public final class GlobalLoginClickListener implements View.OnClickListener {
    public final int action;
    public final GlobalLoginFragment fragment;

    public GlobalLoginClickListener(GlobalLoginFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Codes 0 to 2 pick back, login and email login; any other code reaches the default and
        // calls invokeAgreeToggle.
        switch (action) {
            case 0:
                GlobalLoginFragment.invokeBackClick(fragment, v);
                break;
            case 1:
                GlobalLoginFragment.invokeLoginClick(fragment, v);
                break;
            case 2:
                GlobalLoginFragment.invokeEmailLoginClick(fragment, v);
                break;
            default:
                GlobalLoginFragment.invokeAgreeToggle(fragment, v);
                break;
        }
    }
}
