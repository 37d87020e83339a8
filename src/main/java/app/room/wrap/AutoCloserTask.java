/*
 * Runnable holding one AutoCloser and a kind number. Its run method passes the closer to the
 * static AutoCloser.a when kind is 0, and to AutoCloser.b for any other value.
 */
package app.room.wrap;

import androidx.room.AutoCloser;

/**
 * Runnable that invokes one of two AutoCloser callbacks, selected by kind.
 */
public final class AutoCloserTask implements Runnable {
    public final int kind;
    public final AutoCloser closer;

    public AutoCloserTask(AutoCloser closer, int kind) {
        this.kind = kind;
        this.closer = closer;
    }

    @Override
    public final void run() {
        // Every value other than 0, negatives included, takes the default branch.
        switch (kind) {
            case 0:
                androidx.room.AutoCloser.a(closer);
                break;
            default:
                androidx.room.AutoCloser.b(closer);
                break;
        }
    }
}
