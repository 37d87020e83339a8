/*
 * Shows an error dialog with cancel and regenerate buttons and reports the choice to an optional
 * IDialogListener. The view binding exists only between onCreateView and onDestroyView.
 * onViewCreated widens the window and then wires the buttons. The companion click handlers call
 * onCancel or onOK on the listener and then close(). The listener should be set before the user
 * can click, because a missing listener is skipped without error.
 */
package com.velritec.ppt2.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import dialog.ErrorDialogClickListener
import com.velritec.ppt2.databinding.DialogAiPptErrorBinding
import com.velritec.ppt2.utils.close
import com.priratra.globallibs.R
import com.priratra.globallibs.listener.IDialogListener

class AiPPTErrorDialog : DialogFragment() {

    private var _binding: DialogAiPptErrorBinding? = null

    /**
     * Non-null access to _binding; it is valid only while the view exists, and the !! throws
     * outside that span.
     */
    private val binding get() = _binding!!

    private var listener: IDialogListener? = null

    fun setListener(l: IDialogListener) {
        listener = l
    }

    private fun setClick() {
        binding.cancel.setOnClickListener(ErrorDialogClickListener(this, 0))

        binding.regenerate.setOnClickListener(ErrorDialogClickListener(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAiPptErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed stops the fragment from holding the old
        // view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null when the fragment is not shown as a dialog; window!! assumes a shown
        // dialog always has a window.
        if (dialog != null) {
            val window = dialog!!.window!!
            val params: WindowManager.LayoutParams = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            val padding = resources.getDimensionPixelSize(R.dimen.dp_15)
            // The window is full width, so this padding on the decor view keeps a dp_15 gap at the
            // left and right edges.
            window.decorView.setPadding(padding, 0, padding, 0)
            // Assigning the modified params back is what makes the window apply the new width and
            // height.
            window.attributes = params
        }
        setClick()
    }

    companion object {
        @JvmStatic
        fun onCancelClick(dialog: AiPPTErrorDialog, v: View) = with(dialog) {
            // With no listener set, only close() runs.
            listener?.onCancel()
            close()
        }

        @JvmStatic
        fun onRegenerateClick(dialog: AiPPTErrorDialog, v: View) = with(dialog) {
            listener?.onOK()
            close()
        }

        fun newInstance(): AiPPTErrorDialog {
            val fragment = AiPPTErrorDialog()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
