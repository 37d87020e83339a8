/*
 * Forwards a click on the EmailLoginFragment screen to one of four static fragment handlers,
 * chosen by the action code set at construction, passing the stored fragment and the clicked view.
 */
package app.login.listeners;

import android.view.View;

import com.priratra.globallibs.ui.fragment.EmailLoginFragment;

public final class EmailLoginClickListener implements View.OnClickListener {
    public final int action;
    public final EmailLoginFragment fragment;

    public EmailLoginClickListener(EmailLoginFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 0 is back, 1 requests the code, 2 logs in; every other value, for example 3 or -1, calls
        // invokeAgreeToggle.
        switch (action) {
            case 0:
                EmailLoginFragment.invokeBackClick(fragment, v);
                break;
            case 1:
                EmailLoginFragment.invokeGetVCodeClick(fragment, v);
                break;
            case 2:
                EmailLoginFragment.invokeLoginClick(fragment, v);
                break;
            default:
                EmailLoginFragment.invokeAgreeToggle(fragment, v);
                break;
        }
    }
}
