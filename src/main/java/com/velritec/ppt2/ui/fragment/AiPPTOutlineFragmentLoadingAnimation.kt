/*
 * Shrinks the loading view from its current height to zero over 1000 ms, then hides it and puts
 * back the captured height; the failed view is hidden at once.
 */
package com.velritec.ppt2.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

internal fun AiPPTOutlineFragment.animateLoadingVisibilityPrivate() {
    val h = binding.loading.height
    val valueAnimator = ValueAnimator.ofInt(h, 0)
    valueAnimator.duration = 1000
    valueAnimator.addUpdateListener {
        val value = it.animatedValue as Int
        // Safe calls on _binding skip the update when the binding is null while the animation is
        // still running.
        val layoutParams = _binding?.loading?.layoutParams
        layoutParams?.height = value
        _binding?.loading?.layoutParams = layoutParams
    }
    valueAnimator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            _binding?.loading?.visibility = View.GONE
            val layoutParams = _binding?.loading?.layoutParams
            // Without this reset the view would keep height 0 the next time it is shown.
            layoutParams?.height = h
            _binding?.loading?.layoutParams = layoutParams
        }
    })
    valueAnimator.start()
    binding.failed.visibility = View.GONE
}
