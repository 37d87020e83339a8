/*
 * Static helpers that set or clear the color-space and config fields of BitmapFactory.Options.
 * They also return the named sRGB color space and create an RGB_565 bitmap in a given color space.
 */
package app.ui.transition;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public abstract class BitmapOptionsHelper {
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        // The decoder writes out-fields such as this one. Clearing it drops the value left by an
        // earlier decode before the options are reused.
        options.outColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace inPreferredColorSpace) {
        options.inPreferredColorSpace = inPreferredColorSpace;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static void resetOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static Bitmap createRgb565Bitmap(int width, int height, ColorSpace colorSpace) {
        // Passes false for hasAlpha, which fits RGB_565 because that format stores no alpha
        // channel. The color space given must use the RGB model.
        return Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565, false, colorSpace);
    }
}
