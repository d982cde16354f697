package com.garrilix.walk.plays.activity

import com.garrilix.walk.base.BaseFragmentActivity

/** Reached from the inner splash; its content is not in the app's sources. */
class LuckyFlopActivity : BaseFragmentActivity()
