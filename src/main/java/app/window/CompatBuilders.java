/*
 * Static wrappers around window, insets and font builder calls that first appear in API 29, so
 * callers must check the SDK level before calling any of them. A typical insets use creates or
 * copies a WindowInsets.Builder, sets each inset type, and builds. A typeface is assembled from a
 * FontFamily built from a first Font, passed to CustomFallbackBuilder, and extended with more
 * fallbacks and a system fallback name.
 */
package app.window;

import android.graphics.Insets;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.view.Window;
import android.view.WindowInsets;

public abstract class CompatBuilders {

    public static void noOp() {
    }

    public static void noOpAlt() {
    }

    public static void disableStatusBarContrast(Window window) {
        // Turning enforcement off keeps a transparent status bar free of the scrim the system
        // would otherwise draw behind it.
        window.setStatusBarContrastEnforced(false);
    }

    public static void disableNavigationBarContrast(Window window) {
        // This is the same effect for the navigation bar, which is where the system most often
        // adds that contrast scrim.
        window.setNavigationBarContrastEnforced(false);
    }

    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newWindowInsetsBuilderFrom(WindowInsets insets) {
        // The builder starts from the given insets' values, so only the types being changed need
        // setting.
        return new WindowInsets.Builder(insets);
    }

    public static void setSystemWindowInsetsCompat(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsetsCompat(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsetsCompat(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setTappableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static Typeface.CustomFallbackBuilder createCustomFallbackBuilder(FontFamily family) {
        return new Typeface.CustomFallbackBuilder(family);
    }

    public static void addFontFallback(Typeface.CustomFallbackBuilder builder, FontFamily family) {
        // Fallback families are tried in the order they are added, after the family given to the
        // constructor.
        builder.addCustomFallback(family);
    }

    public static void setSystemFallbackName(Typeface.CustomFallbackBuilder builder, String fallbackName) {
        // Takes a system font family name, such as "sans-serif", which is used when no custom
        // family has the glyph.
        builder.setSystemFallback(fallbackName);
    }

    public static FontFamily.Builder createFontFamilyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }
}
