package com.velritec.ppt2.ui.dialog

import android.os.Bundle
import android.view.WindowManager
import com.priratra.globallibs.R
import com.priratra.globallibs.listener.IDialogListener

/**
 * Dialog that covers the whole screen (LoginDialog, VipDialog). Subclasses report their outcome
 * through listener, which setDialogListener fills in.
 */
abstract class BaseFullDialogFragment : BaseDialogFragment() {

    /**
     * The listener given to setDialogListener; null until one is set.
     */
    @JvmField
    protected var listener: IDialogListener? = null

    override fun setDialogListener(listener: IDialogListener) {
        super.setDialogListener(listener)
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses may set their own full-screen style after this call.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onStart() {
        super.onStart()
        // Fills the screen in both directions.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }
}
