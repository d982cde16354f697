/*
 * Keeps at most one preloaded reward video in readyAd. showRewardAd takes that ad, clearing the
 * slot, and plays it if it is ready; otherwise it starts a fresh load that plays as soon as it is
 * cached. A failed load is only logged, and the callback is not called. show tracks whether the
 * SDK verified the reward, reports that on close and keeps App's reward flag up to date.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.garrilix.common.app.App
import unnamed.AdIdProvider
import unnamed.AppLogger
import unnamed.RewardAdCallback
import unnamed.UserManager

/**
 * Plays reward videos: a preloaded one when it is ready, else it loads one and shows it when cached.
 * The callback hears the close, with code 1 when the reward was earned.
 */
object BestInterFullRewardAdPresenter {
    private const val TAG = "BestInterFullRewardAd"
    private var readyAd: GMRewardAd? = null

    /**
     * The activity is ignored; there is one shared presenter object.
     */
    fun getInstance(activity: Activity): BestInterFullRewardAdPresenter = this

    fun preload(activity: Activity) {
        // A ready ad makes preload do nothing. An ad that is not ready is replaced only once the
        // new load is cached.
        if (readyAd?.isReady == true) return
        val ad = newAd(activity)
        ad.loadAd(slot(""), object : LoadCallback() {
            override fun onRewardVideoCached() {
                readyAd = ad
            }
        })
    }

    fun loadAd(activity: Activity, moduleName: String, callback: RewardAdCallback) {
        val ad = newAd(activity)
        ad.loadAd(slot(moduleName), object : LoadCallback() {
            override fun onRewardVideoCached() {
                show(activity, ad, moduleName, callback)
            }
        })
    }

    fun showRewardAd(activity: Activity, moduleName: String, callback: RewardAdCallback) {
        val ad = readyAd
        // Cleared before use, so one preloaded ad is never shown twice.
        readyAd = null
        if (ad != null && ad.isReady) show(activity, ad, moduleName, callback) else loadAd(activity, moduleName, callback)
    }

    private fun newAd(activity: Activity) = GMRewardAd(activity, AdIdProvider.getRewardAdId())

    private fun slot(moduleName: String) =
        GMAdSlotRewardVideo.Builder().setUserID(UserManager.getInstance().uid).setRewardName(moduleName).build()

    private fun show(activity: Activity, ad: GMRewardAd, moduleName: String, callback: RewardAdCallback) {
        // Reset for each show. It stays false unless onRewardVerify passes true, so the close then
        // reports 0.
        var rewarded = false
        ad.setRewardAdListener(object : GMRewardedAdListener {
            override fun onRewardedAdShow() {
                App.instance.setRewardShowing(true)
            }

            override fun onRewardClick() {}

            override fun onRewardVerify(rewardVerify: Boolean) {
                rewarded = rewardVerify
            }

            override fun onRewardedAdClosed() {
                App.instance.setRewardShowing(false)
                // For example, a verified reward followed by a close gives onAdClosed(1,
                // moduleName); a close before verification gives onAdClosed(0, moduleName).
                callback.onAdClosed(if (rewarded) 1 else 0, moduleName)
            }
        })
        ad.showRewardAd(activity)
    }

    private open class LoadCallback : GMRewardedAdLoadCallback {
        override fun onRewardVideoAdLoad() {}
        override fun onRewardVideoCached() {}
        override fun onRewardVideoLoadFail(adError: AdError) {
            AppLogger.e(TAG, "reward video load fail: " + adError.code + " " + adError.message)
        }
    }
}
