/*
 * Passes event messages to one of two static handlers and casts target according to mode. Mode 0
 * expects a MainActivity and calls onEventMessageReceived. Any other mode expects a MainMgr and
 * calls dispatchInitEvent. A mismatched target throws ClassCastException.
 */
package app.listener2;

import com.velritec.ppt2.ui.activity.MainActivity;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.event.AppEventCallback;
import com.priratra.globallibs.event.EventMessage;

public final class MainEventCallback implements AppEventCallback {
    public final int mode;
    public final Object target;

    public MainEventCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void handleMessage(EventMessage eventMessage) {
        switch (mode) {
            case 0:
                MainActivity.onEventMessageReceived((MainActivity) target, eventMessage);
                break;
            default:
                MainMgr.dispatchInitEvent((MainMgr) target, eventMessage);
                break;
        }
    }
}
