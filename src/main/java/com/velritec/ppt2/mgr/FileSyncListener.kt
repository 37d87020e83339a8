package com.velritec.ppt2.mgr

import com.velritec.ppt2.utils.ToastUtils
import com.priratra.globallibs.listener.IGetDataListener
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.json.JSONObject

class FileSyncListener(
    private val continuation: Continuation<String>
) : IGetDataListener<JSONObject> {
    override fun onFailure(msg: Any?) {
        ToastUtils.showError(msg)
        // The error is toasted, then the awaiting coroutine is cancelled instead of getting a
        // value.
        continuation.resumeWithException(CancellationException())
    }

    override fun onSuccess(dataObj: JSONObject?) {
        // A missing "result" key resumes with a default string, not an error. A failed task
        // reports null and is handled as a failure.
        val result = dataObj?.optString("result") ?: return onFailure(null)
        continuation.resume(result)
    }
}
