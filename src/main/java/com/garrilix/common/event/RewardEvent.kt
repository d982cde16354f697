/*
 * type is kept apart from position. Only position reaches EventMessage's eventType and getCode, so
 * type has to be read from the event itself.
 */
package com.garrilix.common.event

/**
 * Posted on the EventBus when a reward video ends. It is the AnswerHomeSignInEvent/EventMessage of its
 * position, so a popup that waits for its own video (its position as eventType) hears it; and the
 * ContinueEvent of its position, which the home list waits for.
 */
class RewardEvent(val type: Int, val position: Int) : AnswerHomeSignInEvent(position), ContinueEvent {
    override fun getCode() = position

    companion object {
        const val TYPE_GUESS_WORD = 4000
    }
}
