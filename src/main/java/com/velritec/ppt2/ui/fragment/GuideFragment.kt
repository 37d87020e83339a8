/*
 * Shows one page of a guide sequence hosted by GuideActivity. newInstance stores the page position
 * in the arguments, and onCreate reads it back. When the view is created, the matching image,
 * title and message are set, and the next button is wired to a MultiClickListener. onNextClick
 * hands control back to the host activity's onNext.
 */
package com.velritec.ppt2.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.MultiClickListener

import androidx.fragment.app.Fragment

import com.velritec.ppt2.R
import com.velritec.ppt2.databinding.FragmentGuideBinding
import com.velritec.ppt2.ui.activity.GuideActivity

class GuideFragment : Fragment() {
    companion object {
        /**
         * Uses a safe call, so a click that comes after onDestroyView has cleared mActivity does
         * nothing.
         */
        @JvmStatic
        fun onNextClick(fragment: GuideFragment, view: View) {
            fragment.mActivity?.onNext()
        }

        fun newInstance(position: Int) = GuideFragment().apply {
            arguments = Bundle().apply {
                putInt("position", position)
            }
        }
    }

    private var _binding: FragmentGuideBinding? = null
    private val binding get() = _binding!!

    private var position = 0
    private var mActivity: GuideActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the hosting context is not a GuideActivity.
        mActivity = context as GuideActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            this.position = args.getInt("position", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Dropping the activity reference together with the binding keeps the fragment from
        // holding the activity after its view is gone.
        mActivity = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setClick()
    }

    private fun initView() {
        // Only positions 0, 1 and 2 have content; any other position leaves the layout's defaults
        // in place.
        when (position) {
            0 -> {
                binding.img.setImageResource(R.drawable.guide_1)
                binding.title.setText(R.string.guide_title_1)
                binding.msg.setText(R.string.guide_msg_1)
            }

            1 -> {
                binding.img.setImageResource(R.drawable.guide_2)
                binding.title.setText(R.string.guide_title_2)
                binding.msg.setText(R.string.guide_msg_2)
            }

            2 -> {
                binding.img.setImageResource(R.drawable.guide_3)
                binding.title.setText(R.string.guide_title_3)
                binding.msg.setText(R.string.guide_msg_3)
            }
        }
    }

    private fun setClick() {
        binding.next.setOnClickListener(MultiClickListener(this, 15))
    }

}
