/*
 * Carries a module type, a success flag and a position; the companion gives five distinct position
 * codes, 1 to 5, that position is compared against.
 */
package com.garrilix.common.bean.walk

/** Posted on the EventBus when a reward video ends. */
class YunDongEvent(val moduleType: String?, val success: Boolean, val position: Int) {
    companion object {
        const val POSITION_RED = 1
        const val POSITION_RED_TWICE = 2
        const val POSITION_STEP = 3
        const val POSITION_RED_ZFB = 4
        const val POSITION_STEP_TWICE = 5
    }
}
