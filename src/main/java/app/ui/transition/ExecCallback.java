package app.ui.transition;

import androidx.core.os.CancellationSignal;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

import app.listener.util.ExecListenerHelper;

import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.ui.fragment.EmailLoginFragment;
import com.priratra.globallibs.ui.fragment.PhoneLoginFragment;
import com.priratra.tools.DocConverter;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Cancel listener and IExecListener that dispatches to one of several handlers, selected by kind.
 */
public final class ExecCallback implements CancellationSignal.OnCancelListener, IExecListener {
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

    // Called when the cancellation signal fires.
    public void a() {
        // Valid only for instances built by the three-argument constructor; other kinds fail these
        // casts.
        Runnable payload = (Runnable) this.payload;
        FragmentTransitionSupport.a((Runnable) target, (Transition) extra, payload);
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
            case 1:
                // The two stored Strings come first, and the callback's own result argument is
                // passed last.
                EmailLoginFragment.loginAgreedInvoke((EmailLoginFragment)target, (String)this.payload, (String)this.extra, payload);
                break;
            case 2:
                PhoneLoginFragment.privacyConfirmedInvoke((PhoneLoginFragment)target, (String)this.payload, (String)this.extra, payload);
                break;
            default:
                // Every kind other than 1 and 2 lands here, and the result argument must be a
                // String.
                DocConverter.doc2ApigetPassword((FileInfo)target, (HashMap)this.payload, (IExecListener)this.extra, (String)payload);
        }
    }

    /**
     * Fixes kind to 0. The argument order differs from the field order: payload comes last here.
     */
    public ExecCallback(Runnable target, Transition extra, Runnable payload) {
        this.kind = 0;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

}
