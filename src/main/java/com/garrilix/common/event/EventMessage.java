/*
 * Holds one immutable int; subclasses pass their type up, and getEventType is the only way to read
 * it.
 */
package com.garrilix.common.event;

/** An event named by an int type (a position or action of EventConstants). */
public class EventMessage {
    private final int eventType;

    public EventMessage(int eventType) {
        this.eventType = eventType;
    }

    public EventMessage(boolean success, String tag, int eventType, String msg) {
        this(eventType);
    }

    public int getEventType() { return eventType; }
}
