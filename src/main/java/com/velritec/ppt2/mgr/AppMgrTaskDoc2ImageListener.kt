/*
 * Resumes a coroutine with the URLs in a reply's "result" array. A failure, or a reply without
 * that array, goes to StringUtils2.cancelContinuation with no toast.
 */
package com.velritec.ppt2.mgr

import com.priratra.globallibs.listener.IGetDataListener
import app.util.StringUtils2
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AppMgrTaskDoc2ImageListener(
  private val continuation: Continuation<List<String>?>
) : IGetDataListener<JSONObject?> {
  override fun onFailure(dataObj: Any?) {
    StringUtils2.cancelContinuation(continuation);
  }

  override fun onSuccess(obj: JSONObject?) {
    val result = mutableListOf<String>()
    val array = obj?.optJSONArray("result") ?: run {
      StringUtils2.cancelContinuation(continuation);
      return
    }
    // Empty entries are skipped, so ["a", "", "b"] resumes with two URLs, and an array of only
    // empty entries resumes with an empty list.
    for (i in 0 until array.length()) {
      val url = array.optString(i)
      if (!url.isNullOrEmpty()) {
        result.add(url)
      }
    }
    continuation.resume(result)
  }
}
