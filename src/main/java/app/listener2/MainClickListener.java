/*
 * Sends a view click to one of four MainActivity navigation handlers chosen by mode: 0 is home, 1
 * is template, 2 is document, and any other value is user. Out-of-range values such as -1 or 7
 * therefore land on onUserNavClick.
 */
package app.listener2;

import android.view.View;

import com.velritec.ppt2.ui.activity.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public MainClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onHomeNavClick(view);
                break;
            case 1:
                activity.onTemplateNavClick(view);
                break;
            case 2:
                activity.onDocumentNavClick(view);
                break;
            default:
                activity.onUserNavClick(view);
                break;
        }
    }
}
