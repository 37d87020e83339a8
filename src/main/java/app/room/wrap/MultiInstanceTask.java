/*
 * Runnable holding one MultiInstanceInvalidationClient and a kind number. Its run method passes
 * the client to the static method b when kind is 0, and to a for any other value.
 */
package app.room.wrap;

import androidx.room.MultiInstanceInvalidationClient;

/**
 * Runnable that invokes one of two MultiInstanceInvalidationClient callbacks, selected by kind.
 */
public final class MultiInstanceTask implements Runnable {
    public final int kind;
    public final MultiInstanceInvalidationClient client;

    public MultiInstanceTask(MultiInstanceInvalidationClient client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final void run() {
        // This mapping is the reverse of AutoCloserTask's: here 0 selects b, not a.
        switch (kind) {
            case 0:
                androidx.room.MultiInstanceInvalidationClient.b(client);
                break;
            default:
                androidx.room.MultiInstanceInvalidationClient.a(client);
                break;
        }
    }
}
