package com.priratra.globallibs.event;

import android.os.Message;

/**
 * The message AppEvent hands to its listeners; valid only while it is being delivered.
 */
public class EventMessage {
    private Message message;

    public EventMessage(Message message) {
        this.message = message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public int getId() {
        return message == null ? 0 : message.what;
    }

    @Override
    public String toString() {
        return "EventMessage{id=" + getId() + "}";
    }
}
