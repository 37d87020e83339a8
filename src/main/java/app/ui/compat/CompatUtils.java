/*
 * Static forwarders for platform calls. They check the media-location permission, look up a memory
 * statistic, size and center layer 1 of a LayerDrawable, set StaticLayout.Builder options, and
 * request permissions with a fixed request code. No state is kept between calls.
 */
package app.ui.compat;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.os.Debug;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

public abstract class CompatUtils {

    public static int checkMediaLocationPermission(Context context) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the calling process.
        return context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION);
    }

    public static String getGraphicsMemory(Debug.MemoryInfo memoryInfo) {
        // Looks up the statistic by its string key and returns the value as text, without parsing
        // it.
        return memoryInfo.getMemoryStat("summary.graphics");
    }

    public static void setLayerGravityCenter(LayerDrawable layerDrawable) {
        // Index 1 is the second layer. This method and setLayerSize act on that same layer, so the
        // drawable needs at least two layers.
        layerDrawable.setLayerGravity(1, Gravity.CENTER);
    }

    public static void setLayerSize(LayerDrawable layerDrawable, int width, int height) {
        // width and height are in pixels, for the same layer 1.
        layerDrawable.setLayerSize(1, width, height);
    }

    /**
     * Argument order follows the builder: spacingAdd is the extra space added to each line and
     * spacingMult multiplies the line height. For example, (0f, 1f) leaves the default spacing
     * unchanged.
     */
    public static void setLineSpacing(StaticLayout.Builder builder, float spacingAdd, float spacingMult) {
        builder.setLineSpacing(spacingAdd, spacingMult);
    }

    public static void setMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void setAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirHeuristic) {
        builder.setTextDirection(textDirHeuristic);
    }

    public static void setEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt where) {
        builder.setEllipsize(where);
    }

    public static void setIncludePad(StaticLayout.Builder builder, boolean pad) {
        builder.setIncludePad(pad);
    }

    public static void requestStoragePermissions(AppCompatActivity activity, String[] permissions) {
        // 21290 is the request code. The result comes back to the activity's
        // onRequestPermissionsResult with that same code, which tells this request apart from
        // others. The permissions asked for are whatever array the caller passes.
        activity.requestPermissions(permissions, 21290);
    }
}
