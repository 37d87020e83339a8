package app.event;

import com.velritec.ppt2.data.model.AppModel;
import com.priratra.globallibs.event.AppEventCallback;
import com.priratra.globallibs.event.EventMessage;

/**
 * Every event makes AppModel re-read the user state, with no filtering by message type.
 */
public final class AppModelEventCallback implements AppEventCallback {
    @Override
    public final void handleMessage(EventMessage eventMessage) {
        AppModel.INSTANCE.updateUserInfo();
    }
}
