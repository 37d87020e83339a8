/*
 * Shows a loading dialog at the bottom of the screen with two tip texts and a bobbing icon.
 * newInstance stores the tips in arguments under "tip1" and "tip2", and onCreate reads them back.
 * onViewCreated positions the window and then calls initView, which fills the texts and starts the
 * animator. onDestroyView cancels the animator before it releases the binding. The user cannot
 * cancel the dialog, so the caller has to dismiss it.
 */
package com.velritec.ppt2.ui.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.velritec.ppt2.databinding.DialogAiPptLoadingBinding
import com.priratra.globallibs.R

class AiPPTLoadingDialog : DialogFragment() {

    private var _binding: DialogAiPptLoadingBinding? = null

    private val binding get() = _binding!!

    /**
     * Both tips default to empty, so a missing argument shows blank text.
     */
    private var tip1: String = ""
    private var tip2: String = ""

    private var iconAnimator: ObjectAnimator? = null

    private fun initView() {
        binding.tip1.text = tip1
        binding.tip2.text = tip2

        // The icon moves from 25 to -25 pixels on the Y axis in 1000 ms, then reverses forever, so
        // one full up-and-down cycle takes 2000 ms.
        iconAnimator =
            ObjectAnimator.ofFloat(binding.icon, "translationY", 25f, -25f).apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                start()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialog)
        arguments?.let {
            // The default covers a missing key, so the field stays non-null.
            tip1 = it.getString("tip1", "")
            tip2 = it.getString("tip2", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAiPptLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The infinite animator must be cancelled here, or it keeps running and keeps a reference
        // to the destroyed icon view.
        iconAnimator?.cancel()
        iconAnimator = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (dialog != null) {
            val window = dialog!!.window!!
            val params: WindowManager.LayoutParams = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
            // Bottom gravity together with full width anchors the dialog along the bottom edge.
            window.setGravity(Gravity.BOTTOM)
            // This is set only when a dialog exists, so back presses and outside touches won't
            // dismiss it.
            isCancelable = false
        }
        initView()
    }

    companion object {
        fun newInstance(tip1: String, tip2: String): AiPPTLoadingDialog {
            val fragment = AiPPTLoadingDialog()
            val args = Bundle()
            args.putString("tip1", tip1)
            args.putString("tip2", tip2)
            fragment.arguments = args
            return fragment
        }
    }
}
