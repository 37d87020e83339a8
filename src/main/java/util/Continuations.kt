package util

import app.util.StringUtils2
import kotlin.coroutines.Continuation

/**
 * Ends the waiting coroutine with a CancellationException instead of a value.
 */
fun Continuation<*>.cancelContinuation() {
    StringUtils2.cancelContinuation(this)
}
