package com.garrilix.common.event

/** Posted on the EventBus when a reward video ends. */
class RewardProgressEvent(val position: Int, val progress: Int, val finished: Boolean)
