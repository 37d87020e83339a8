/*
 * Resumes a coroutine with true once a job-task update succeeds, sending event 620001 before
 * resume is called. On failure it shows an error toast and goes to
 * StringUtils2.cancelContinuation.
 */
package com.velritec.ppt2.mgr

import com.velritec.ppt2.utils.ToastUtils
import com.priratra.globallibs.event.AppEvent
import com.priratra.globallibs.listener.IGetDataListener
import app.util.StringUtils2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AppMgrUpdateJobTaskListener(
  private val continuation: Continuation<Boolean>
) : IGetDataListener<Any> {
  override fun onFailure(dataObj: Any?) {
    ToastUtils.showError(dataObj)
    StringUtils2.cancelContinuation(continuation)
  }

  override fun onSuccess(dataObj: Any) {
    AppEvent.getInstance().send(620001)
    continuation.resume(true)
  }
}
