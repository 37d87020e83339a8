package com.priratra.globallibs.event;

/**
 * Receives AppEvent messages on the main thread.
 */
public interface AppEventCallback {
    void handleMessage(EventMessage message);
}
