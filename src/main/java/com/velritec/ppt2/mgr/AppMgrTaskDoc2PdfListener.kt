package com.velritec.ppt2.mgr

import com.velritec.ppt2.utils.ToastUtils
import com.priratra.globallibs.listener.IGetDataListener
import app.util.StringUtils2
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes with the PDF URL or cancels on failure.
 */
class AppMgrTaskDoc2PdfListener(
  private val continuation: Continuation<String?>
) : IGetDataListener<JSONObject> {
  override fun onFailure(dataObj: Any?) {
    ToastUtils.showError(dataObj)
    StringUtils2.cancelContinuation(continuation)
  }

  override fun onSuccess(dataObj: JSONObject?) {
    // optString gives "" when "result" is missing. A failed task reports null and resumes with
    // null.
    val url = dataObj?.optString("result")
    continuation.resume(url)
  }
}
