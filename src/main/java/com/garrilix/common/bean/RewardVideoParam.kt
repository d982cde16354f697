/*
 * A mutable holder in which only taskId may be set to null; did, position and type are non-null
 * and start with defaults.
 */
package com.garrilix.common.bean

/** What a reward video is for: its callback type, entry position and task. */
class RewardVideoParam {
    var taskId: String? = ""
    var did: String = ""
    var position: Int = 0
    var type: Int = 0
}
