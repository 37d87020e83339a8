/*
 * Supplies error dialogs as a no-argument function; each call returns
 * AiPPTErrorDialog.newInstance().
 */
package com.velritec.ppt2.ui.fragment

import com.velritec.ppt2.ui.dialog.AiPPTErrorDialog

object AiPPTErrorDialogFactory : () -> AiPPTErrorDialog {
    override fun invoke(): AiPPTErrorDialog {
        return AiPPTErrorDialog.newInstance()
    }
}
