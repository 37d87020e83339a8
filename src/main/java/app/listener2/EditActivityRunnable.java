package app.listener2;

import com.velritec.ppt2.ui.activity.EditActivity;
import com.velritec.ppt2.ui.activity.EditActivity$setListener$1;

public final class EditActivityRunnable implements Runnable {
    public final EditActivity activity;
    public final int mode;

    public EditActivityRunnable(EditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 calls EditActivity's own finish routine. Every other mode calls the listener
        // class's routine with the same activity.
        switch (mode) {
            case 0:
                EditActivity.runFinishEditor(activity);
                break;
            default:
                EditActivity$setListener$1.runFinishEditor(activity);
                break;
        }
    }
}
