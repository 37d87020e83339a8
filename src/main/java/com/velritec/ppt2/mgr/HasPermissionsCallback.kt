/*
 * Adapts a permission request callback to a Boolean coroutine result.
 */
package com.velritec.ppt2.mgr

import app.permission.PermissionCallbacks
import com.hjq.permissions.OnPermissionCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class HasPermissionsCallback(private val continuation: Continuation<Boolean>) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // Resumes with allGranted, so a partial grant yields false.
        continuation.resume(allGranted)
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        // A denial is reported to PermissionCallbacks with the denied list and doNotAskAgain
        // before the caller resumes false.
        PermissionCallbacks.notifyPermissionResult(this, permissions, doNotAskAgain)
        continuation.resume(false)
    }
}
