/*
 * Dispatches a click on the ChinaLoginFragment screen to one of four static fragment handlers,
 * picked by the action code fixed at construction, passing the stored fragment and the clicked
 * view.
 */
package app.login.listeners;

import android.view.View;

import com.priratra.globallibs.ui.fragment.ChinaLoginFragment;

public final class ChinaLoginClickListener implements View.OnClickListener {
    public final int action;
    public final ChinaLoginFragment fragment;

    public ChinaLoginClickListener(ChinaLoginFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Codes 0 to 2 select back, login and phone login; any other value falls to the default
        // and calls invokeAgreeToggle.
        switch (action) {
            case 0:
                ChinaLoginFragment.invokeBackClick(fragment, v);
                break;
            case 1:
                ChinaLoginFragment.invokeLoginClick(fragment, v);
                break;
            case 2:
                ChinaLoginFragment.invokePhoneLoginClick(fragment, v);
                break;
            default:
                ChinaLoginFragment.invokeAgreeToggle(fragment, v);
                break;
        }
    }
}
