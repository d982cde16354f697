package com.garrilix.common.bean.walk

/** Posted on the EventBus when a reward video ends. */
class RedPackRewardEvent(val position: Int, val source: String?)
