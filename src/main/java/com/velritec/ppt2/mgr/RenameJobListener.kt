/*
 * Maps a rename request to a Boolean for a coroutine. Failure toasts the error and resumes false.
 * Success sends app event 620001 and resumes true.
 */
package com.velritec.ppt2.mgr

import com.velritec.ppt2.utils.ToastUtils
import com.priratra.globallibs.event.AppEvent
import com.priratra.globallibs.listener.IGetDataListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RenameJobListener(private val continuation: Continuation<Boolean>) : IGetDataListener<Any> {
    override fun onFailure(error: Any?) {
        ToastUtils.showError(error)
        continuation.resume(false)
    }

    override fun onSuccess(jc: Any?) {
        AppEvent.getInstance().send(620001)
        continuation.resume(true)
    }
}
