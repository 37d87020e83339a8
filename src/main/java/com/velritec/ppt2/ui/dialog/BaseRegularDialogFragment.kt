package com.velritec.ppt2.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.priratra.globallibs.R

/**
 * Centred dialog, 80% of the screen width and as tall as its content (ConfirmationDialog,
 * ImageShareSelectDialog, InputDialog).
 */
abstract class BaseRegularDialogFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses may set their own style after this call.
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val width = resources.displayMetrics.widthPixels * 4 / 5
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }
}
