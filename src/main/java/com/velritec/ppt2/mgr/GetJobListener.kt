/*
 * Resolves a job lookup for a coroutine, turning a list result into a single JobItemEntity.
 */
package com.velritec.ppt2.mgr

import com.velritec.ppt2.utils.ToastUtils
import com.priratra.globallibs.entity.JobItemEntity
import com.priratra.globallibs.listener.IGetDataListener
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GetJobListener(private val continuation: Continuation<JobItemEntity>) :
    IGetDataListener<List<JobItemEntity>> {
    override fun onFailure(error: Any?) {
        // On failure the error is shown as a toast, then the caller is cancelled with
        // CancellationException, so it never receives a value.
        ToastUtils.showError(error)
        continuation.resumeWithException(CancellationException())
    }

    override fun onSuccess(dataObj: List<JobItemEntity>) {
        // Only the first job is used; an empty list cancels the caller.
        val job = dataObj.firstOrNull()
        if (job == null) {
            // Cancelling instead of resuming with null keeps the continuation's type non-null.
            continuation.resumeWithException(CancellationException())
            return
        }
        continuation.resume(job)
    }
}
