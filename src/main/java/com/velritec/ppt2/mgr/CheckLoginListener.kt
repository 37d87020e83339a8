/*
 * Bridges an IExecListener to a coroutine, resuming it with the reported success value, which may
 * be null.
 */
package com.velritec.ppt2.mgr

import com.priratra.globallibs.listener.IExecListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CheckLoginListener(private val continuation: Continuation<Boolean?>) :
    IExecListener<Boolean> {
    override fun onSuccess(success: Boolean?) {
        continuation.resume(success)
    }
}
