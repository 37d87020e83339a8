/*
 * Maps a tip dialog's buttons onto a suspended Boolean: OK resumes with true, and cancel resumes
 * with false or, when cancelTask is set, goes to StringUtils2.cancelContinuation.
 */
package com.velritec.ppt2.mgr

import app.listener.util.DialogListenerHelper
import com.priratra.globallibs.listener.IDialogListener
import app.util.StringUtils2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AppMgrTipDialogListener(
  private val continuation: Continuation<Boolean>, private val cancelTask: Boolean
) : IDialogListener {
  override fun onCancel() {
    // cancelTask 为 true 时取消, 否则返回 false
    if (cancelTask) {
      StringUtils2.cancelContinuation(continuation)
    } else {
      continuation.resume(false)
    }
  }

  override fun onFailed(obj: Any?) {
    // Failure is passed, together with this listener, to DialogListenerHelper.dialogFailed.
    DialogListenerHelper.dialogFailed(this, obj)
  }

  override fun onOK() {
    continuation.resume(true)
  }
}
