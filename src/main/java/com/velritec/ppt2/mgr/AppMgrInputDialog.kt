/*
 * Wraps the callback-based InputDialog in a suspend function. It builds the dialog with a title
 * looked up from titleId, the default text and the notNull flag, shows it on the given fragment
 * manager, and suspends until the listener answers. OK returns the entered text, which may be
 * null. Cancel either returns null or throws CancellationException, depending on cancelTask.
 */
package com.velritec.ppt2.mgr

import androidx.fragment.app.FragmentManager
import com.velritec.ppt2.ui.dialog.InputDialog
import com.velritec.ppt2.utils.show
import com.priratra.globallibs.AppInfo
import com.priratra.globallibs.listener.ISelectListener
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

//协程 输入框
suspend fun inputDialog(
    fragmentManager: FragmentManager,
    titleId: Int,
    defaultText: String?,
    notNull: Boolean,
    cancelTask: Boolean
): String? {
    // A destroyed fragment manager cancels the caller before any dialog is built.
    if (fragmentManager.isDestroyed) {
        throw CancellationException()
    }
    return suspendCoroutine { continuation ->
        InputDialog.newInstance(
            AppInfo.appContext.getString(titleId),
            null,
            defaultText,
            null,
            null,
            notNull
        ).setListener(object : ISelectListener<String> {
            override fun onCancel() {
                // With cancelTask true the caller's coroutine is cancelled; with false it simply
                // gets null.
                if (cancelTask) {
                    continuation.resumeWithException(CancellationException())
                } else {
                    continuation.resume(null)
                }
            }

            override fun onOK(value: String?) {
                continuation.resume(value)
            }
        }).show(fragmentManager)
    }
}
