/*
 * Abstract DialogFragment base holding an optional IDialogListener that subclasses set through the
 * open setDialogListener and read through getListener, which may return null.
 */
package com.velritec.ppt2.ui.dialog

import androidx.fragment.app.DialogFragment
import com.priratra.globallibs.listener.IDialogListener

abstract class BaseDialogFragment : DialogFragment() {

    private var listener: IDialogListener? = null
    fun getListener(): IDialogListener? {
        return listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun setDialogListener(listener: IDialogListener) {
        this.listener = listener
    }
}
