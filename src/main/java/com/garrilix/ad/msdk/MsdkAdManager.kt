/*
 * One shared instance reads App.instance at each call, so a changed ad switch takes effect at
 * once.
 */
package com.garrilix.ad.msdk

import com.garrilix.common.app.App

/** Whether the config has turned every ad off (App's ad switch). */
class MsdkAdManager private constructor() {
    fun isCloseAllAd(): Boolean = !App.instance.isAdEnabled

    companion object {
        private val INSTANCE = MsdkAdManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
