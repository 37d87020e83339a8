/*
 * Turns a share-choice dialog into a suspend result. The selected Int resumes the caller, while
 * cancel throws CancellationException, so the waiting coroutine stops instead of getting a value.
 */
package com.velritec.ppt2.mgr

import com.velritec.ppt2.listener.DialogSelectedListener
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ImageShareSelectListener(private val continuation: Continuation<Int>) :
    DialogSelectedListener<Int> {
    override fun onCancel() {
        continuation.resumeWithException(CancellationException())
    }

    override fun onSelected(value: Int) {
        continuation.resume(value)
    }
}
