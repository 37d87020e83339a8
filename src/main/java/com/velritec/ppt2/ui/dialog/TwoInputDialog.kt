/*
 * A fragment dialog with two text fields prefilled from its arguments that hands both entered
 * values to a listener as a pair. newInstance packs title, subtitle, hint and notNull into a
 * Bundle, and onCreate reads them back. onViewCreated fills the fields and attaches click
 * listeners for the cancel and confirm buttons. The static click handlers report to the listener,
 * clear it and close the dialog, but confirm stops early when notNull is set and a field is empty.
 * setListener must be called before a click for the result to reach the caller.
 */
package com.velritec.ppt2.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velritec.ppt2.databinding.DialogTwoInputBinding
import dialog.TwoInputDialogClickListener
import com.velritec.ppt2.utils.close
import com.priratra.globallibs.listener.ISelectListener
import com.priratra.globallibs.ui.dialog.Tips

class TwoInputDialog : DialogFragment() {
    private var _binding: DialogTwoInputBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    private var mListener: ISelectListener<Pair<String, String>>? = null
    lateinit var title: String
    lateinit var subtitle: String
    lateinit var hint: String
    private var notNull: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.priratra.globallibs.R.style.MyDialog)
        // Without arguments the lateinit fields stay unset and initView would throw; newInstance
        // always supplies them.
        arguments?.let {
            // A null passed to newInstance comes back here as the default "", so the fields start
            // empty.
            title = it.getString("title", "")
            subtitle = it.getString("subtitle", "")
            hint = it.getString("hint", "")
            notNull = it.getBoolean("notNull", false)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogTwoInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views once the fragment's view is destroyed, while the fragment itself may
        // live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setClick()
    }

    companion object {
        @JvmStatic
        fun onCancelClick(dialog: TwoInputDialog, v: View) = with(dialog) {
            mListener?.onCancel()
            // Clearing the listener ensures a later click cannot deliver a second result.
            mListener = null
            close()
        }

        @JvmStatic
        fun onConfirmClick(dialog: TwoInputDialog, v: View) = with(dialog) {
            val title = binding.edit1.text.toString()
            val subtitle = binding.edit2.text.toString()
            // With notNull true, the newInstance default, entering "a" and "" shows a tip and
            // keeps the dialog open; with notNull false, two empty strings are passed on.
            if (notNull && (title.isEmpty() || subtitle.isEmpty())) {

                Tips.tip(com.priratra.langlibs.R.string.msg_please_input)
                return@with
            }

            mListener?.onOK(Pair(title, subtitle))

            mListener = null
            close()
        }

        /**
         * 创建实例
         * @param title 标题
         * @param subtitle 副标题
         * @param hint 提示
         * @param notNull 是否必须有值
         * @return TwoInputDialog
         */
        fun newInstance(
            title: String? = null,
            subtitle: String? = null,
            hint: String? = null,
            notNull: Boolean = true
        ): TwoInputDialog {
            val dialog = TwoInputDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("subtitle", subtitle)
            args.putString("hint", hint)
            args.putBoolean("notNull", notNull)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * 初始化数据显示
     */
    private fun initView() {
        binding.edit1.setText(title)
        binding.edit2.setText(subtitle)
    }

    /**
     * 设置按钮点击事件
     */
    private fun setClick() {
        /**
         * 关闭按钮点击
         */
        binding.cancel.setOnClickListener(TwoInputDialogClickListener(this, 0))

        /**
         * 确定按钮点击
         */
        binding.ok.setOnClickListener(TwoInputDialogClickListener(this, 1))
    }

    /**
     * Returns the same dialog so it can be chained after newInstance.
     */
    fun setListener(mListener: ISelectListener<Pair<String, String>>): TwoInputDialog {
        this.mListener = mListener
        return this
    }

}
