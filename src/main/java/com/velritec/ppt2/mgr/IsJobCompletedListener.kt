/*
 * Answers, for a waiting coroutine, whether a job has finished, judged by the job's status field.
 */
package com.velritec.ppt2.mgr

import com.velritec.ppt2.utils.ToastUtils
import com.priratra.langlibs.R
import com.priratra.globallibs.entity.JobItemEntity
import com.priratra.globallibs.listener.IGetDataListener
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class IsJobCompletedListener(private val continuation: Continuation<Boolean>) :
    IGetDataListener<JobItemEntity> {
    override fun onFailure(error: Any?) {
        // On failure the error is toasted and the caller is cancelled, the same as for a failed
        // job.
        ToastUtils.showError(error)
        continuation.resumeWithException(CancellationException())
    }

    override fun onSuccess(job: JobItemEntity?) {
        // A failed job (status -1) toasts and cancels the caller, so its polling stops.
        if (job?.status == -1) {
            ToastUtils.show(R.string.lb_convert_failed)
            continuation.resumeWithException(CancellationException())
            return
        }
        // Resumes true only when status equals 10. A null job, or any status other than -1 and 10,
        // resumes false: for example, status 5 gives false.
        continuation.resume(job != null && job.status == 10)
    }
}
