/*
 * Serves as both an ad-complete and an exec listener, and the meaning of its two Object fields
 * depends on which callback fires. After an ad completes, activity is cast to FilePickListener and
 * payload to a List for BaseActivity.notifyOpenFile. On exec success, activity must be a
 * MainActivity and payload an Intent. Failure and cancel go to ExecListenerHelper.
 */
package app.listener2;

import android.content.Intent;

import app.listener.util.ExecListenerHelper;

import com.velritec.ppt2.ui.activity.MainActivity;
import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.file.FilePickListener;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.listener.IOpenAdCompleteListener;

import java.util.List;

public final class MainExecListener implements IExecListener, IOpenAdCompleteListener {
    public final Object activity;
    public final Object payload;

    public MainExecListener(Object activity, Object payload) {
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void onAdComplete() {
        BaseActivity.notifyOpenFile((FilePickListener) activity, (List) payload);
    }

    @Override
    public void onCancel(Object reason) {
        ExecListenerHelper.execCancelled(this, reason);
    }

    @Override
    public void onFailure(Object reason) {
        ExecListenerHelper.execFailed(this, reason);
    }

    @Override
    public void onSuccess(Object bundle) {
        // The exec result bundle is passed through unchanged beside the intent.
        MainActivity.onExternalImportReady((MainActivity) activity, (Intent) payload, bundle);
    }
}
