/*
 * Shows a text-input dialog configured through fragment arguments and reports the entered text, or
 * a cancel, to an ISelectListener set with setListener. newInstance packs the texts and the
 * notNull flag into a Bundle, and onCreate reads them back with string-resource fallbacks.
 * initView copies them into the inflated view. The static onCancelClick and onConfirmClick take
 * the dialog and the clicked view. Both clear the listener before closing, so that onDestroyView,
 * which fires onCancel for any listener still set, does not report a second time.
 */
package com.velritec.ppt2.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velritec.ppt2.databinding.DialogInputMyBinding
import dialog.InputDialogClickListener
import com.velritec.ppt2.utils.ToastUtils
import com.velritec.ppt2.utils.close
import com.priratra.globallibs.listener.ISelectListener
import com.priratra.langlibs.R

class InputDialog : BaseRegularDialogFragment() {
    private var _binding: DialogInputMyBinding? = null
    /**
     * When true, confirming with empty text shows a toast and keeps the dialog open instead of
     * calling onOK.
     */
    private var notNull = false
    private var mListener: ISelectListener<String>? = null
    private val binding get() = _binding!!
    lateinit var title: String
    lateinit var hint: String
    lateinit var defaultText: String
    lateinit var cancel: String
    lateinit var ok: String

    companion object {
        @JvmStatic
        fun onCancelClick(dialog: InputDialog, v: View) = with(dialog) {
            mListener?.onCancel()
            // Clearing the listener here stops onDestroyView from calling onCancel again once the
            // dialog closes.
            mListener = null
            close()
        }

        @JvmStatic
        fun onConfirmClick(dialog: InputDialog, v: View) = with(dialog) {
            val content = binding.edit.text.toString()
            // With notNull true and an empty field, the toast is shown and the early return skips
            // onOK and close, so the user can keep typing.
            if (notNull && content.isEmpty()) {
                ToastUtils.show(R.string.msg_please_input)
                return@with
            }
            mListener?.onOK(content)
            mListener = null
            close()
        }

        /**
         * A null string is stored as a null entry, and onCreate's getString fallback then replaces
         * it. For example, newInstance() with no arguments gives the system-prompt title, an empty
         * hint and text, the default button labels, and notNull true.
         */
        fun newInstance(
            title: String? = null,
            hint: String? = null,
            defaultText: String? = null,
            cancel: String? = null,
            ok: String? = null,
            notNull: Boolean = true,
        ) = InputDialog().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("hint", hint)
                putString("defaultText", defaultText)
                putString("cancel", cancel)
                putString("ok", ok)
                putBoolean("notNull", notNull)
            }
        }
    }

    private fun initView() {
        binding.title.setText(title)
        binding.edit.hint = hint
        binding.edit.setText(defaultText)
        binding.cancel.text = cancel
        binding.ok.text = ok
    }

    private fun setClick() {
        binding.cancel.setOnClickListener(InputDialogClickListener(this, 0))
        binding.ok.setOnClickListener(InputDialogClickListener(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit texts are assigned only inside this block, so initView depends on arguments
        // being present, as newInstance always provides.
        arguments?.let {
            title = it.getString("title", getString(R.string.lb_system_prompt))
            hint = it.getString("hint", "")
            defaultText = it.getString("defaultText", "")
            cancel = it.getString("cancel", getString(R.string.btn_cancel))
            ok = it.getString("ok", getString(R.string.btn_ok))
            // The false fallback applies only when the key is absent; dialogs built by newInstance
            // always carry it.
            notNull = it.getBoolean("notNull", false)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogInputMyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Covers dismissal without pressing either button; after a button press, the listener is
        // already null.
        mListener?.onCancel()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setClick()
    }

    fun setListener(mListener: ISelectListener<String>): InputDialog {
        this.mListener = mListener
        return this
    }
}
