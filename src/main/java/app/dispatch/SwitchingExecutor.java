/*
 * A fixed mode picks how commands run: mode 0 runs each command inline on the caller's thread
 * before execute returns, while 1 and every other value pass it to two different ArchTaskExecutor
 * static calls.
 */
package app.dispatch;

public final class SwitchingExecutor implements java.util.concurrent.Executor {
    public final int mode;

    public SwitchingExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                command.run();
                return;
            case 1:
                androidx.arch.core.executor.ArchTaskExecutor.a(command);
                return;
            default:
                androidx.arch.core.executor.ArchTaskExecutor.b(command);
                return;
        }
    }
}
