/*
 * Receives the outcome of an exec step in a pay flow. On success it passes the captured pay
 * manager, callback, activity, code, subject, detail and dialog, with the Boolean result, to
 * PayMgr.invokeAliPay2BindCallback. Failure and cancel go to ExecListenerHelper along with this
 * object.
 */
package app.pay.callback;

import app.listener.util.ExecListenerHelper;

import android.app.Activity;

import com.priratra.globallibs.base.BaseFragmentDialog;
import com.priratra.globallibs.business.PayMgr;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.listener.IGetDataListener;

public final class PayExecCallback implements IExecListener {
    public final PayMgr payMgr;
    public final IGetDataListener callback;
    public final Activity activity;
    public final int code;
    public final String subject;
    public final String detail;
    public final BaseFragmentDialog dialog;

    public PayExecCallback(PayMgr payMgr, IGetDataListener callback, Activity activity, int code, String subject, String detail, BaseFragmentDialog dialog) {
        this.payMgr = payMgr;
        this.callback = callback;
        this.activity = activity;
        this.code = code;
        this.subject = subject;
        this.detail = detail;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast expects a Boolean or null. Any other type throws ClassCastException before the
        // pay call runs, and a null result is passed on as null.
        Boolean bool = (Boolean) obj;
        PayMgr.invokeAliPay2BindCallback(this.payMgr, this.callback, this.activity, this.code, this.subject, this.detail, this.dialog, bool);
    }

    @Override
    public final void onFailure(Object obj) {
        ExecListenerHelper.execFailed(this, obj);
    }

    @Override
    public final void onCancel(Object obj) {
        ExecListenerHelper.execCancelled(this, obj);
    }
}
