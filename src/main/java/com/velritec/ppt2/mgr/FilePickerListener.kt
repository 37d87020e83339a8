/*
 * Hands the picker's selection to a waiting coroutine after hiding FilePickerDialog.
 */
package com.velritec.ppt2.mgr

import com.priratra.globallibs.file.FileInfo
import com.priratra.globallibs.listener.IFilePickerListener
import com.priratra.globallibs.ui.dialog.FilePickerDialog
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FilePickerListener(private val continuation: Continuation<List<FileInfo>>) : IFilePickerListener {
    override fun onSelected(list: MutableList<FileInfo>?) {
        FilePickerDialog.hide()
        // A null selection becomes an empty list, so the caller always receives a non-null List
        // and can treat no selection as empty.
        if (list == null) {
            continuation.resume(Collections.emptyList())
        } else {
            continuation.resume(list)
        }
    }
}
