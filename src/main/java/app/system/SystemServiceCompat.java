/*
 * Holds static wrappers for framework calls. Three of them fetch system services by class; the
 * result is an Object and is null when the class is not a system service. Two set line-break and
 * hyphenation options on a StaticLayout builder before it is built. One asks an activity for
 * permissions at runtime.
 */
package app.system;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.PowerManager;
import android.text.StaticLayout;

import com.lxj.xpopup.util.XPermission;

public abstract class SystemServiceCompat {

    public static Object getPowerService(Context context) {
        return context.getSystemService(PowerManager.class);
    }

    public static Object getAlarmService(Context context) {
        return context.getSystemService(AlarmManager.class);
    }

    public static Object getNotificationService(Context context) {
        return context.getSystemService(NotificationManager.class);
    }

    public static void applyBreakStrategy(StaticLayout.Builder builder, int breakStrategy) {
        builder.setBreakStrategy(breakStrategy);
    }

    public static void applyHyphenationFrequency(StaticLayout.Builder builder, int hyphenationFrequency) {
        builder.setHyphenationFrequency(hyphenationFrequency);
    }

    public static void requestPermissionsCompat(XPermission.PermissionActivity activity, String[] permissions) {
        // The result arrives in that activity's onRequestPermissionsResult with request code 1, so
        // its handler must check for 1.
        activity.requestPermissions(permissions, 1);
    }
}
