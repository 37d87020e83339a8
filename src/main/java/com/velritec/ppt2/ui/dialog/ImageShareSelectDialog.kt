/*
 * Offers two ways to share images and reports the choice through a DialogSelectedListener when the
 * view is torn down. The static click hooks store a choice in value and close the dialog.
 * onDestroyView then sends onSelected with that value, or onCancel if value is still -1.
 */
package com.velritec.ppt2.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velritec.ppt2.databinding.DialogImageShareSelectBinding
import dialog.ImageShareSelectDialogClickListener
import com.velritec.ppt2.listener.DialogSelectedListener
import com.velritec.ppt2.utils.close

class ImageShareSelectDialog : BaseRegularDialogFragment() {
    private var _binding: DialogImageShareSelectBinding? = null
    private var dialogSelectedListener: DialogSelectedListener<Int>? = null
    /**
     * -1 means nothing was chosen; the click hooks set 1 or 2.
     */
    private var value = -1
    private val binding get() = _binding!!

    private fun setClick(){
        binding.multipleImages.setOnClickListener(ImageShareSelectDialogClickListener(this, 0))
        binding.longImage.setOnClickListener(ImageShareSelectDialogClickListener(this, 1))
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        _binding = DialogImageShareSelectBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The result is sent during teardown, so closing the dialog any other way with no choice
        // reports a cancel. Clearing the listener afterward stops a second report.
        if (value == -1) {
            dialogSelectedListener?.onCancel()
        } else {
            dialogSelectedListener?.onSelected(value)
        }
        dialogSelectedListener = null
        _binding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClick()
    }

    /**
     * Set after construction and not stored in arguments, so a recreated dialog has no listener.
     */
    fun setDilaogSelectedListener(listener: DialogSelectedListener<Int>) {
        this.dialogSelectedListener = listener
    }

    companion object {
        @JvmStatic
        fun onMultipleImagesClick(dialog: ImageShareSelectDialog, v: View) = with(dialog) {
            // Multiple images is reported as 1.
            value = 1
            close()
        }

        @JvmStatic
        fun onLongImageClick(dialog: ImageShareSelectDialog, v: View) = with(dialog) {
            // Long image is reported as 2.
            value = 2
            close()
        }

        fun newInstance(): ImageShareSelectDialog {
            return ImageShareSelectDialog()
        }
    }
}
