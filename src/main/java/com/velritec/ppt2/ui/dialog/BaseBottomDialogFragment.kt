package com.velritec.ppt2.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.priratra.globallibs.R

/**
 * Dialog pinned to the bottom edge at full width (DocMenuDialog, LanguageDialog).
 */
abstract class BaseBottomDialogFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses may set their own style after this call.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window.setGravity(Gravity.BOTTOM)
    }
}
