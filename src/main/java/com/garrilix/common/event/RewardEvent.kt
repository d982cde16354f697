package com.garrilix.common.event

/** Posted on the EventBus when a reward video ends. */
class RewardEvent(val type: Int, val position: Int) {
    companion object {
        const val TYPE_GUESS_WORD = 4000
    }
}
