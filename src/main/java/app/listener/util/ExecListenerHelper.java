/*
 * Static callbacks with empty bodies. Any listener that routes a failure or a cancellation here
 * ignores it, message included.
 */
package app.listener.util;

import com.priratra.globallibs.listener.IExecListener;

/**
 * No-op callbacks used by IExecListener implementations.
 */
public abstract class ExecListenerHelper {

    public static void execFailed(IExecListener listener, Object msg) {
    }

    public static void execCancelled(IExecListener listener, Object msg) {
    }

}
