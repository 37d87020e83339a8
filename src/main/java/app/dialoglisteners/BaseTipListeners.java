/*
 * Groups two static methods that each take a BaseTipDialog.IDialogListener, one named for the OK
 * path and one for cancel. The class is abstract, so it cannot be instantiated directly.
 */
package app.dialoglisteners;

import com.priratra.globallibs.ui.dialog.BaseTipDialog;

public abstract class BaseTipListeners {
    public static void listenOk(final BaseTipDialog.IDialogListener listener) {

    }

    public static void listenCancel(final BaseTipDialog.IDialogListener listener) {

    }
}
