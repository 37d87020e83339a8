// Stand-in for the SoftInput library (com.drake.softinput), written for this app.
@file:JvmName("SoftInput")

package com.drake.softinput

import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/**
 * Lets the window resize for the soft keyboard. When insets still report the keyboard over the
 * content (an edge-to-edge window the system does not resize), [float] is lifted above it: by
 * bottom padding when [setPadding] is true, by translationY otherwise.
 */
fun Fragment.setWindowSoftInput(float: View? = null, setPadding: Boolean = false) {
    requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    if (float == null) return
    val paddingBottom = float.paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(float) { view, insets ->
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        val offset = if (insets.isVisible(WindowInsetsCompat.Type.ime())) maxOf(0, ime - bars) else 0
        if (setPadding) {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, paddingBottom + offset)
        } else {
            view.translationY = -offset.toFloat()
        }
        insets
    }
    ViewCompat.requestApplyInsets(float)
}
