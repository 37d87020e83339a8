/*
 * Turns a delete request's callbacks into a Boolean for a coroutine. Success sends app event
 * 620001 and resumes true. Failure resumes false without sending any event.
 */
package com.velritec.ppt2.mgr

import com.priratra.globallibs.event.AppEvent
import com.priratra.globallibs.listener.IGetDataListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DeleteJobListener(private val continuation: Continuation<Boolean>) : IGetDataListener<Any> {
    override fun onFailure(error: Any?) {
        continuation.resume(false)
    }

    override fun onSuccess(result: Any?) {
        AppEvent.getInstance().send(620001)
        continuation.resume(true)
    }
}
