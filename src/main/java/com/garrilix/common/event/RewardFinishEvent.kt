package com.garrilix.common.event

/** Posted on the EventBus when a reward video ends. */
class RewardFinishEvent
