package app.task.runnables;

import androidx.core.content.res.ResourcesCompat;

import com.priratra.globallibs.listener.IExecListener;
import com.priratra.tools.DocConverter;

/**
 * Runnable that defers one static call taking target and argument. The action code fixed at
 * construction picks the call.
 */
public final class DeferredTaskRunnable implements Runnable {
    // Selects which deferred call run() performs on target.
    public final int action;
    public final int argument;
    public final Object target;

    /**
     * Fixes action to 0, so this constructor can only build the showPasswordDialog call.
     */
    public DeferredTaskRunnable(int argument, IExecListener target) {
        this.action = 0;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public void run() {
        // target must be an IExecListener for 0, and a ResourcesCompat.FontCallback otherwise. A
        // mismatch makes the cast throw ClassCastException.
        switch (action) {
            case 0:
                DocConverter.showPasswordDialog(
                        argument,
                        (IExecListener) target);
                break;
            default:
                ((ResourcesCompat.FontCallback) target).onFontRetrievalFailed(argument);
                break;
        }
    }

    public DeferredTaskRunnable(Object target, int argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }
}
