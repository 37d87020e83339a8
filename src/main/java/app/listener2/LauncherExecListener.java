/*
 * Takes an exec result on behalf of LauncherActivity. On success it calls one activity step chosen
 * by mode: 0 calls onPrivacyAccepted, 1 calls goMainOnInited, and anything else calls
 * onMainInited. The success bundle is ignored. Failure and cancel pass this listener and the
 * reason to ExecListenerHelper.
 */
package app.listener2;

import app.listener.util.ExecListenerHelper;

import com.velritec.ppt2.ui.activity.LauncherActivity;
import com.priratra.globallibs.listener.IExecListener;

public final class LauncherExecListener implements IExecListener {
    public final LauncherActivity activity;
    public final int mode;

    public LauncherExecListener(LauncherActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object bundle) {
        switch (mode) {
            case 0:
                activity.onPrivacyAccepted();
                break;
            case 1:
                activity.goMainOnInited();
                break;
            default:
                activity.onMainInited();
                break;
        }
    }

    @Override
    public final void onFailure(Object reason) {
        ExecListenerHelper.execFailed(this, reason);
    }

    @Override
    public final void onCancel(Object reason) {
        ExecListenerHelper.execCancelled(this, reason);
    }
}
