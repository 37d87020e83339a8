/*
 * Resumes a coroutine with a reply's "result" string, or hands the continuation to
 * StringUtils2.cancelContinuation on failure.
 */
package com.velritec.ppt2.mgr

import com.priratra.globallibs.listener.IGetDataListener
import app.util.StringUtils2
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AppMgrTaskPDFToDocListener(
  private val continuation: Continuation<String?>
) : IGetDataListener<JSONObject?> {
  override fun onFailure(dataObj: Any?) {
    StringUtils2.cancelContinuation(continuation)
  }

  override fun onSuccess(obj: JSONObject?) {
    // Only a null reply reaches the run block, since optString is not null here; a missing
    // "result" resumes with an empty string.
    val url = obj?.optString("result") ?: run {
      StringUtils2.cancelContinuation(continuation)
      return
    }

    continuation.resume(url)
  }
}
