/*
 * Delivers a job list to a waiting coroutine.
 */
package com.velritec.ppt2.mgr

import com.velritec.ppt2.utils.ToastUtils
import com.priratra.globallibs.entity.JobItemEntity
import com.priratra.globallibs.listener.IGetDataListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetJobsListener(private val continuation: Continuation<List<JobItemEntity>?>) :
    IGetDataListener<List<JobItemEntity>> {

    override fun onFailure(error: Any?) {
        // On failure the error is toasted, but the caller resumes with an empty list rather than
        // an exception. On success it may still get null if the callback passes null.
        ToastUtils.showError(error)
        continuation.resume(ArrayList())
    }

    override fun onSuccess(list: List<JobItemEntity>?) {
        continuation.resume(list)
    }
}
