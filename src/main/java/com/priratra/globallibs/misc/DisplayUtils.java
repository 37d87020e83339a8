package com.priratra.globallibs.misc;

import androidx.fragment.app.DialogFragment;

public class DisplayUtils {
    /**
     * Dismisses the dialog if it is showing; never throws for a dialog that is gone or whose
     * activity saved its state.
     */
    public static void safeHide(DialogFragment dialog) {
        if (dialog == null || !dialog.isAdded()) return;
        dialog.dismissAllowingStateLoss();
    }
}
