/*
 * Reads a single result URL for a coroutine and wraps it in a one-element list. Every unusable
 * input cancels the caller through onFailure.
 */
package com.velritec.ppt2.mgr

import com.velritec.ppt2.utils.isUrl
import com.priratra.globallibs.listener.IGetDataListener
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.json.JSONException
import org.json.JSONObject

class GetResultUrlListFallbackListener(
    private val continuation: Continuation<List<String>>
) : IGetDataListener<String?> {

    override fun onFailure(msg: Any?) {
        continuation.resumeWithException(CancellationException())
    }

    override fun onSuccess(resultUrl: String?) {
        if (resultUrl == null) {
            onFailure(null)
            return
        }
        try {
            // A string for which isUrl holds is used as is. Otherwise the text is parsed as a JSON
            // object with a url field, for example {"url":"x"} resumes listOf("x").
            if (resultUrl.isUrl) {
                continuation.resume(listOf(resultUrl))
                return
            }
            val url = JSONObject(resultUrl).optString("url")
            // optString gives an empty string for a missing key, so a missing url and an empty url
            // both fail.
            if (url.isNullOrEmpty()) {
                onFailure(null)
                return
            }
            continuation.resume(listOf(url))
        } catch (e: JSONException) {
            // Text that is neither a URL nor valid JSON ends up here and cancels the caller.
            onFailure(null)
        }
    }
}
