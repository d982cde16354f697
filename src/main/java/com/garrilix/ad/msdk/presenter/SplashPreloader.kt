/*
 * Holds one splash ad loaded in preload mode. A new load starts only when no ad is ready, and its
 * result is kept only once the load succeeds. Failures and timeouts are dropped, leaving any
 * earlier ad in place.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import unnamed.AdIdProvider

/** Loads the next splash ad ahead of time and keeps it while it is ready. */
object SplashPreloader {
    private var ad: GMSplashAd? = null

    @JvmStatic
    fun preload(activity: Activity?) {
        if (activity == null || ad?.isReady == true) return
        val next = GMSplashAd(activity, AdIdProvider.getSplashConfigId())
        next.loadAd(
            GMAdSlotSplash.Builder().setSplashPreLoad(true).build(),
            PangleNetworkRequestInfo(AdIdProvider.getAppId(), AdIdProvider.getExpressAdId()),
            object : GMSplashAdLoadCallback {
                override fun onSplashAdLoadSuccess() {
                    // The ad is stored only here, so a half-loaded ad never replaces the kept one.
                    ad = next
                }

                override fun onSplashAdLoadFail(adError: AdError) {}
                override fun onAdLoadTimeout() {}
            })
    }
}
