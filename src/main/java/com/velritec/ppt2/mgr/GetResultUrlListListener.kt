/*
 * Parses a JSON array string into a list of strings for a coroutine. Any parse error cancels the
 * caller via onFailure.
 */
package com.velritec.ppt2.mgr

import com.priratra.globallibs.listener.IGetDataListener
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.json.JSONArray

class GetResultUrlListListener(private val continuation: Continuation<List<String>>) :
    IGetDataListener<String> {

    override fun onFailure(error: Any?) {
        continuation.resumeWithException(CancellationException())
    }

    override fun onSuccess(resultUrl: String?) {
        try {
            val list = ArrayList<String>()
            // For example, the input ["a","b"] resumes listOf("a","b") and "[]" resumes an empty
            // list. Malformed or null input throws and is caught below as Exception.
            val array = JSONArray(resultUrl)
            for (i in 0 until array.length()) {
                // Items that are not strings are converted to text rather than rejected.
                val item = array.optString(i)
                list.add(item)
            }
            continuation.resume(list)
        } catch (e: Exception) {
            onFailure(null)
        }
    }
}
