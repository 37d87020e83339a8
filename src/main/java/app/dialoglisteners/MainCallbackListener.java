/*
 * Implements four callback interfaces so one object can act as a splash-screen condition, a
 * window-insets listener, an exec listener and a dialog listener. Most callbacks ignore mode and
 * forward straight to a static handler; only onSuccess branches on it. The cancel and failure
 * callbacks pass this object itself along to the helper classes.
 */
package app.dialoglisteners;

import android.view.View;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.velritec.ppt2.ui.fragment.UserFragment;
import com.priratra.globallibs.listener.IDialogListener;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.ui.dialog.PrivacyConfirm;
import com.priratra.globallibs.ui.dialog.PrivacyDialog;

import app.listener.util.DialogListenerHelper;
import app.listener.util.ExecListenerHelper;

public final class MainCallbackListener implements SplashScreen.KeepOnScreenCondition, OnApplyWindowInsetsListener, IExecListener, IDialogListener {
    public final int mode;

    public MainCallbackListener(int mode) {
        this.mode = mode;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return PrivacyDialog.applyWindowInsets(v, insets);
    }

    @Override
    public void onCancel() {
        DialogListenerHelper.dialogCancelled(this);
    }

    @Override
    public void onFailed(Object msg) {
        DialogListenerHelper.dialogFailed(this, msg);
    }

    @Override
    public void onFailure(Object err) {
        ExecListenerHelper.execFailed(this, err);
    }

    @Override
    public void onOK() {
        // Every instance treats OK as a confirmed logout, whatever its mode.
        UserFragment.onLogoutConfirmed();
    }

    @Override
    public void onSuccess(Object data) {

        // Modes 3 to 6 are the editor menu's, which ignore the result. Any other mode, including 0
        // to 2, confirms account deletion.
        switch (mode){
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            default:
                UserFragment.onDeleteAccountConfirmed(data);
                break;
        }
    }

    /**
     * Returning true keeps the splash screen showing, and the condition is checked again until it
     * returns false.
     */
    @Override
    public boolean shouldKeepOnScreen() {
        return PrivacyConfirm.shouldKeepSplashScreen();
    }

    /**
     * This tagged overload goes to ExecListenerHelper, while the no-argument onCancel goes to
     * DialogListenerHelper.
     */
    @Override
    public void onCancel(Object tag) {
        ExecListenerHelper.execCancelled(this, tag);
    }
}
