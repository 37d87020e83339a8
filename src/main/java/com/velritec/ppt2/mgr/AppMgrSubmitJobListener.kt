/*
 * Turns a submit-job callback into a resumed coroutine. The reply's "data" integer becomes the job
 * id, and a failure or null reply goes to StringUtils2.cancelContinuation instead.
 */
package com.velritec.ppt2.mgr

import com.velritec.ppt2.utils.ToastUtils
import com.priratra.globallibs.listener.IGetDataListener
import app.util.StringUtils2
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AppMgrSubmitJobListener(
  private val continuation: Continuation<Int>
) :
  IGetDataListener<Any?> {
  override fun onFailure(dataObj: Any?) {
    ToastUtils.showError(dataObj)
    StringUtils2.cancelContinuation(continuation)
  }

  override fun onSuccess(dataObj: Any?) {
    if (dataObj == null) {
      StringUtils2.cancelContinuation(continuation)
      return
    }

    val obj = JSONObject(dataObj.toString())
    // Resumes with -1 when "data" is missing or not numeric.
    val jobId = obj.optInt("data", -1)
    continuation.resume(jobId)
  }
}
