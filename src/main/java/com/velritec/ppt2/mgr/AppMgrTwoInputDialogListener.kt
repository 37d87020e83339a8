/*
 * Maps a two-field input dialog onto a suspended Pair result, resuming with what OK delivers and
 * handling cancel according to cancelTask.
 */
package com.velritec.ppt2.mgr

import com.priratra.globallibs.listener.ISelectListener
import app.util.StringUtils2
import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AppMgrTwoInputDialogListener(
  private val cancelTask: Boolean, private val continuation: Continuation<Pair<String, String>?>
) : ISelectListener<Pair<String, String>> {
  override fun onCancel() {
    // cancelTask 为 true 时取消, 否则返回 null
    if (cancelTask) {
      StringUtils2.cancelContinuation(continuation)
    } else {
      continuation.resume(null)
    }
  }

  override fun onOK(obj: Pair<String, String>?) {
    // obj may itself be null, so a caller can get null from OK as well as from cancel.
    continuation.resume(obj)
  }
}
