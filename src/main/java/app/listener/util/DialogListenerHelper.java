/*
 * Static callbacks with empty bodies. Any listener that routes a failure or a cancellation here
 * ignores it, message included.
 */
package app.listener.util;

import com.priratra.globallibs.listener.IDialogListener;

/**
 * No-op callbacks used by IDialogListener implementations.
 */
public abstract class DialogListenerHelper {

    public static void dialogFailed(IDialogListener listener, Object msg) {
    }

    public static void dialogCancelled(IDialogListener listener) {
    }

}
