/*
 * Two public, mutable ints set in the constructor; nothing ties current to total, so current may
 * exceed it.
 */
package com.garrilix.common.event;

/**
 * The video task row of the home list was tapped: videos watched so far and videos needed.
 */
public class ExtraVideoTaskClickEvent {
    public int current;
    public int total;

    public ExtraVideoTaskClickEvent(int current, int total) {
        this.current = current;
        this.total = total;
    }
}
