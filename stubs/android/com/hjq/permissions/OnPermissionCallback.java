// Stand-in for the XXPermissions library (com.hjq.permissions), written for this app.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

/** Result of a permission request. */
public interface OnPermissionCallback {

    /** Called with the granted permissions; allGranted is true when every requested one was. */
    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    /** Called with the denied permissions; doNotAskAgain is true when one was denied for good. */
    default void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
    }
}
