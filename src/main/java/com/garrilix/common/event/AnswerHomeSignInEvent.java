/*
 * Adds nothing to EventMessage but its class, so subscribers can select sign-in videos by type.
 */
package com.garrilix.common.event;

/** A finished sign-in reward video; eventType is the video's position. */
public class AnswerHomeSignInEvent extends EventMessage {
    public AnswerHomeSignInEvent(int eventType) {
        super(eventType);
    }
}
