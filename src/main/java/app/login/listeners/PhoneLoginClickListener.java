/*
 * Routes a click on the PhoneLoginFragment screen to one of four static fragment handlers, chosen
 * by the action code fixed at construction, passing the stored fragment and the clicked view.
 */
package app.login.listeners;

import android.view.View;

import com.priratra.globallibs.ui.fragment.PhoneLoginFragment;

public final class PhoneLoginClickListener implements View.OnClickListener {
    public final int action;
    public final PhoneLoginFragment fragment;

    public PhoneLoginClickListener(PhoneLoginFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 0 is back, 1 requests the code, 2 logs in; all other values fall to the default and call
        // toggleAgreement.
        switch (action) {
            case 0:
                PhoneLoginFragment.backClick(fragment, v);
                break;
            case 1:
                PhoneLoginFragment.requestVCodeClick(fragment, v);
                break;
            case 2:
                PhoneLoginFragment.loginClick(fragment, v);
                break;
            default:
                PhoneLoginFragment.toggleAgreement(fragment, v);
                break;
        }
    }
}
