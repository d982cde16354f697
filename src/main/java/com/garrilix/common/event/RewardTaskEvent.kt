package com.garrilix.common.event

/** Posted on the EventBus when a reward video ends. */
class RewardTaskEvent(val moduleType: String?, val position: Int)
