/*
 * Static helpers that set or clear the light-appearance flags of the status and navigation bars
 * through a WindowInsetsController. Each call passes a mask, so only the named flag changes and
 * any other appearance bits stay as they were; a null controller throws a NullPointerException.
 */
package app.window2;

import android.view.WindowInsetsController;

public abstract class SystemBarAppearance {

    public static void setLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        );
    }

    public static void clearLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        );
    }

    public static void setLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        );
    }

    public static void clearLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        );
    }

    /**
     * The first argument holds the new bit values and the second says which bits may change. With
     * 0 as the value and both light flags as the mask, both flags are cleared in one call, whereas
     * clearLightStatusBars alone would leave the navigation flag set.
     */
    public static void resetAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        );
    }
}
