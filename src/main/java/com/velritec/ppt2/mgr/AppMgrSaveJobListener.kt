/*
 * Bridges a save-job callback to a suspended coroutine: a parsed reply sends event 620001 and then
 * resumes with the integer under "data", while a failure shows an error toast and goes to
 * StringUtils2.cancelContinuation.
 */
package com.velritec.ppt2.mgr

import com.velritec.ppt2.utils.ToastUtils
import com.priratra.globallibs.event.AppEvent
import com.priratra.globallibs.listener.IGetDataListener
import app.util.StringUtils2
import org.json.JSONException
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AppMgrSaveJobListener(private val continuation: Continuation<Int>) :
  IGetDataListener<Any?> {
  override fun onFailure(dataObj: Any?) {
    ToastUtils.showError(dataObj)
    StringUtils2.cancelContinuation(continuation)
  }

  override fun onSuccess(dataObj: Any?) {
    try {
      // A null reply becomes the text "null", which fails to parse and takes the catch path.
      val obj = JSONObject(dataObj.toString())
      val id = obj.optInt("data")
      AppEvent.getInstance().send(620001)
      continuation.resume(id)
    } catch (e: JSONException) {
      e.printStackTrace()
      StringUtils2.cancelContinuation(continuation)
    }
  }
}
