/*
 * A static hook that takes a permission callback, its permission list and an all-granted flag.
 */
package app.permission;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public abstract class PermissionCallbacks {

    public static void notifyPermissionResult(OnPermissionCallback callback, List permissions, boolean allGranted) {
        // Intentionally empty.
    }
}
