/*
 * Plays the float's reward video through BestInterFullRewardAdPresenter, with a
 * RewardVideoPresenter supplying the module name and handling the close. The companion's
 * showRewardAd only preloads and plays nothing.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.RewardAdCallback
import unnamed.RewardVideoPresenter

/** The float's reward video (type 16000 at a given position), and the preload after a splash. */
class RewardAdManager private constructor() {

    fun showRewardVideo(activity: Activity, position: Int) {
        val presenter = RewardVideoPresenter(activity, 16000)
        presenter.setRewardInfo(position, "", "")
        BestInterFullRewardAdPresenter.getInstance(activity)
            .showRewardAd(activity, presenter.moduleName, RewardAdCallback(presenter))
    }

    companion object {
        private val INSTANCE = RewardAdManager()

        @JvmStatic
        fun getInstance(activity: Activity) = INSTANCE

        @JvmStatic
        fun showRewardAd(activity: Activity?) {
            // A null activity skips the preload.
            if (activity != null) BestInterFullRewardAdPresenter.getInstance(activity).preload(activity)
        }
    }
}
