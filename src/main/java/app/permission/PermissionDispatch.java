/*
 * Provides static links between a permission request and its callback. Granted and denied results
 * call onGranted or onDenied with the given list and the quick flag. A new request launches
 * PermissionFragment on the activity.
 */
package app.permission;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.PermissionFragment;

import java.util.List;

public abstract class PermissionDispatch {

    public static void notifyGranted(OnPermissionInterceptor interceptor, Activity activity, List permissions, List grantedPermissions, boolean quick, OnPermissionCallback callback) {
        // With no callback there is nobody to notify, so the result is dropped instead of throwing
        // NullPointerException.
        if (callback == null) {
            return;
        }
        callback.onGranted(grantedPermissions, quick);

    }

    public static void notifyRequestCancelled(OnPermissionInterceptor interceptor, Activity activity, List permissions, boolean quick, OnPermissionCallback callback) {

    }

    public static void notifyDenied(OnPermissionInterceptor interceptor, Activity activity, List permissions, List deniedPermissions, boolean quick, OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onDenied(deniedPermissions, quick);
    }

    public static void requestPermissions(OnPermissionInterceptor interceptor, Activity activity, List permissions, OnPermissionCallback callback) {
        // The launch argument order differs from this method's own order: activity, permissions,
        // interceptor, callback.
        PermissionFragment.launch(activity, permissions, interceptor, callback);

    }
}
