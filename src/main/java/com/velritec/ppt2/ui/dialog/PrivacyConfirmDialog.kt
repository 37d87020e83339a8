/*
 * Consent dialog for the privacy policy and user agreement. Its links open those documents through
 * H5Dialog. Agree calls the listener's onOK and then closes, while disagree only closes, so the
 * caller hears only of consent. The binding is created in onCreateView and cleared in
 * onDestroyView.
 */
package com.velritec.ppt2.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velritec.ppt2.databinding.DialogPrivacyConfirmBinding
import com.priratra.globallibs.base.BaseFragmentDialog
import com.priratra.globallibs.ui.dialog.H5Dialog

/**
 * 隐私对话框
 */
class PrivacyConfirmDialog() : BaseFragmentDialog() {
    /**
     * Non-null only while the view exists; binding throws outside that window.
     */
    private var _binding: DialogPrivacyConfirmBinding? = null
    private val binding get() = _binding!!

    companion object {
        /**
         * Takes no arguments; the caller supplies the listener when it shows the dialog.
         */
        fun newInstance(): PrivacyConfirmDialog {
            return PrivacyConfirmDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogPrivacyConfirmBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setClick()
    }

    private fun setClick() {
        binding.policyPrivacyLink.setOnClickListener { onPrivacyClick(it) }

        binding.userAgreementLink.setOnClickListener { onAgreementClick(it) }

        binding.agree.setOnClickListener { onAgreeClick(it) }

        binding.disagree.setOnClickListener { onDisagreeClick(it) }
    }

    private fun onPrivacyClick(view: View) {
        H5Dialog.getInstance().showPrivacy(requireActivity())
    }

    private fun onAgreementClick(view: View) {
        H5Dialog.getInstance().showAgreement(requireActivity())
    }

    private fun onAgreeClick(view: View) {
        // The listener is called before close, so it acts while this dialog is still attached.
        listener?.onOK()
        close()
    }

    private fun onDisagreeClick(view: View) {
        // No callback is made, so the caller's pending action is dropped.
        close()
    }
}
