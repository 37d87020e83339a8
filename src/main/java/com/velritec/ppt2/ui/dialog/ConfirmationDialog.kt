/*
 * Shows a confirmation dialog with a message and two buttons whose labels can be overridden.
 * newInstance packs content, cancel and ok into arguments, and onCreate unpacks them. When cancel
 * or ok is null, the button keeps its label from the layout. onViewCreated applies the texts and
 * then attaches the click listeners. The companion handlers call onCancel or onOK on the inherited
 * listener, if one is set, and then close().
 */
package com.velritec.ppt2.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dialog.ConfirmationDialogClickListener
import com.velritec.ppt2.databinding.DialogConfirmationBinding
import com.velritec.ppt2.utils.close
import com.priratra.globallibs.R

class ConfirmationDialog : BaseRegularDialogFragment() {

    private var _binding: DialogConfirmationBinding? = null
    private val binding get() = _binding!!

    private var content: String = ""
    /**
     * Null means the layout's own button label is kept.
     */
    private var cancel: String? = null
    private var ok: String? = null

    private fun initView() {
        binding.content.text = content

        cancel?.also {
            binding.cancel.text = it
        }
        ok?.also {
            binding.ok.text = it
        }
    }

    private fun setClick() {
        binding.cancel.setOnClickListener(ConfirmationDialogClickListener(this, 0))
        binding.ok.setOnClickListener(ConfirmationDialogClickListener(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyDialog)
        // Back presses and outside touches don't dismiss the dialog, so the buttons are the user's
        // way out.
        isCancelable = false
        arguments?.let {
            // Content falls back to empty, while the labels below stay null when absent.
            content = it.getString("content", "")
            cancel = it.getString("cancel")
            ok = it.getString("ok")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setClick()
    }

    companion object {
        @JvmStatic
        fun onCancelClick(dialog: ConfirmationDialog, v: View) = with(dialog) {
            // getListener() may return null, in which case only close() runs.
            getListener()?.onCancel()
            close()
        }

        @JvmStatic
        fun onConfirmClick(dialog: ConfirmationDialog, v: View) = with(dialog) {
            getListener()?.onOK()
            close()
        }

        fun newInstance(
            content: String,
            cancel: String?,
            ok: String?
        ): ConfirmationDialog {
            val fragment = ConfirmationDialog()
            val args = Bundle()
            args.putString("content", content)
            // putString accepts null, which round-trips to a null label in onCreate.
            args.putString("cancel", cancel)
            args.putString("ok", ok)
            fragment.arguments = args
            return fragment
        }
    }
}
