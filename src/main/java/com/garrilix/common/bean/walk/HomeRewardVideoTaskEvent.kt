/*
 * Carries immutable event values. POSITION_FLOW_REWARD_TASK is 1, a value that receivers can
 * compare position with.
 */
package com.garrilix.common.bean.walk

/** Posted on the EventBus when a reward video ends. */
class HomeRewardVideoTaskEvent(val moduleType: String?, val position: Int, val count: Int) {
    companion object {
        const val POSITION_FLOW_REWARD_TASK = 1
    }
}
