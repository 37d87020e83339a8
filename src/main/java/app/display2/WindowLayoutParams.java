/*
 * Writes a display cutout mode into window params; the field needs API 28.
 */
package app.display2;

import android.view.WindowManager;

public abstract class WindowLayoutParams {

    public static void setDisplayCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
