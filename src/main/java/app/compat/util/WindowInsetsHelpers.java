/*
 * Static forwarders to ContentResolver and window-insets APIs. They delete a content URI, set
 * insets on a WindowInsets.Builder, pick the system-bar behavior, and build WindowInsetsAnimation
 * bounds and animations. None of them keeps state.
 */
package app.compat.util;

import android.content.ContentResolver;
import android.graphics.Insets;
import android.net.Uri;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelpers {
    public static void deleteUri(ContentResolver contentResolver, Uri uri) {
        // The second argument is a null extras Bundle, and the deleted-row count returned by
        // delete is discarded.
        contentResolver.delete(uri, null);
    }

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void setSystemBarsBehavior(WindowInsetsController windowInsetsController) {
        // Always selects the swipe-to-reveal transient-bars behavior; no other behavior can be
        // chosen through this method.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static WindowInsetsAnimation.Bounds createInsetsBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    /**
     * typeMask is the inset type mask and durationMillis is the duration in milliseconds.
     */
    public static WindowInsetsAnimation createInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noop() {
    }
}
