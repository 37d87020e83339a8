/*
 * Resumes a waiting coroutine with the account manager's isRegistered flag once the check
 * completes. The callback's own result value is ignored.
 */
package com.velritec.ppt2.mgr

import com.priratra.globallibs.business.AccountMgr
import com.priratra.globallibs.listener.IExecListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 检查是否注册
 */
class CheckRegisteredListener(private val continuation: Continuation<Boolean>) :
    IExecListener<Boolean> {
    override fun onSuccess(result: Boolean?) {
        continuation.resume(AccountMgr.getInstance().isRegistered)
    }
}
