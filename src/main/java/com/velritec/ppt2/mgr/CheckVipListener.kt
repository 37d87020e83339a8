/*
 * Bridges a VIP check to a coroutine. A failure resumes false, and success resumes with MainMgr's
 * isVIP flag rather than the reported result.
 */
package com.velritec.ppt2.mgr

import com.priratra.globallibs.business.MainMgr
import com.priratra.globallibs.listener.IGetDataListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CheckVipListener(private val continuation: Continuation<Boolean>) :
    IGetDataListener<Boolean> {

    override fun onFailure(error: Any?) {
        continuation.resume(false)
    }

    override fun onSuccess(result: Boolean?) {
        continuation.resume(MainMgr.getInstance().isVIP)
    }
}
