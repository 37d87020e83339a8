/*
 * Forwards each event message to DocViewModel with the stored model, chosen by mode. Mode 0 goes
 * to onUserEvent. Any other value, such as 1 or -1, goes to onVipEvent.
 */
package app.event;

import com.velritec.ppt2.data.model.DocViewModel;
import com.priratra.globallibs.event.AppEventCallback;
import com.priratra.globallibs.event.EventMessage;

public final class DocEventCallback implements AppEventCallback {
    public final DocViewModel model;
    public final int mode;

    public DocEventCallback(DocViewModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void handleMessage(EventMessage eventMessage) {
        switch (mode) {
            case 0:
                DocViewModel.onUserEvent(model, eventMessage);
                break;
            default:
                DocViewModel.onVipEvent(model, eventMessage);
                break;
        }
    }
}
