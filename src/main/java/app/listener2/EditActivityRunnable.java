package app.listener2;

import com.velritec.ppt2.ui.activity.EditActivity;

public final class EditActivityRunnable implements Runnable {
    public final EditActivity activity;
    public final int mode;

    public EditActivityRunnable(EditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 calls EditActivity's own finish routine. Every other mode recolours the status bar
        // for the editor listener's onInited, with the same activity.
        switch (mode) {
            case 0:
                EditActivity.runFinishEditor(activity);
                break;
            default:
                EditActivity.runInitStatusBar(activity);
                break;
        }
    }
}
