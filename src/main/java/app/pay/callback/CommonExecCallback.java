package app.pay.callback;

import app.listener.util.ExecListenerHelper;

import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.business.ParamsDataConverter;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.listener.IGetDataListener;

import java.util.HashMap;

/**
 * Holds the request context so a later success can complete buildFeedbackAndSend without the
 * caller keeping state.
 */
public final class CommonExecCallback implements IExecListener {
    public final CommonMgr mgr;
    public final ParamsDataConverter converter;
    public final HashMap params;
    public final String key;
    public final IGetDataListener callback;

    public CommonExecCallback(CommonMgr mgr, ParamsDataConverter converter, HashMap params, String key, IGetDataListener callback) {
        this.mgr = mgr;
        this.converter = converter;
        this.params = params;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The success result must be a Boolean or null; other types throw ClassCastException
        // before the callback runs.
        Boolean bool = (Boolean) obj;
        this.mgr.buildFeedbackAndSend(this.converter, this.params, this.key, this.callback, bool);
    }

    @Override
    public final void onFailure(Object obj) {
        // Failure reaches the stored callback; cancel passes this object itself to the helper.
        this.callback.onFailure(obj);
    }

    @Override
    public final void onCancel(Object obj) {
        ExecListenerHelper.execCancelled(this, obj);
    }
}
