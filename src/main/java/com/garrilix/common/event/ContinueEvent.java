/*
 * A single-method contract, so an event class can expose its position as a code beside its own
 * type.
 */
package com.garrilix.common.event;

/**
 * A reward video has finished; the code is the position it was played for.
 */
public interface ContinueEvent {
    int getCode();
}
