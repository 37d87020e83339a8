/*
 * Resumes a coroutine with the URL on success or with null on failure, so callers check for null
 * instead of catching errors.
 */
package com.velritec.ppt2.mgr

import com.priratra.globallibs.listener.IExecListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetEditorUrlListener(private val continuation: Continuation<String?>) : IExecListener<String> {
    override fun onFailure(error: Any?) {
        continuation.resume(null)
    }

    override fun onSuccess(url: String?) {
        continuation.resume(url)
    }
}
