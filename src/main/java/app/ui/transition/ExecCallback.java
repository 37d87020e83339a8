package app.ui.transition;

import app.listener.util.ExecListenerHelper;

import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.tools.DocConverter;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Cancel listener and IExecListener that dispatches to one of several handlers, selected by kind.
 */
public final class ExecCallback implements IExecListener {
    /**
     * Field contents depend on kind. For kind 0 they are Runnable, Transition, Runnable; for 1 and
     * 2, a login fragment and two Strings; otherwise a FileInfo, a HashMap and an IExecListener.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * The Serializable payload is the String or HashMap cast back in onSuccess.
     */
    public ExecCallback(Object target, Serializable payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void onCancel(Object payload) {
        // Cancellation and failure ignore kind and go to no-op helpers, so nothing is reported for
        // any kind.
        switch (kind) {

            default:
                ExecListenerHelper.execCancelled(this, payload);
        }
    }

    @Override
    public void onFailure(Object payload) {
        switch (kind) {

            default:
                ExecListenerHelper.execFailed(this, payload);
        }
    }

    @Override
    public void onSuccess(Object payload) {
        switch (kind) {
            default:
                // Every kind lands here (DocConverter builds kind 3), and the result argument must
                // be a String.
                DocConverter.doc2imgApiAfterPassword((FileInfo)target, (HashMap)this.payload, (IExecListener)this.extra, (String)payload);
        }
    }

}
