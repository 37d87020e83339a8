package app.listener2;

import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.file.FilePickListener;
import com.priratra.globallibs.listener.IOpenAdCompleteListener;

import java.util.List;

/**
 * onAdComplete needs a FilePickListener and a List; a wrong pairing throws ClassCastException.
 */
public final class MainExecListener implements IOpenAdCompleteListener {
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
}
