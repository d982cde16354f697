/*
 * One shared presenter holds the last values from setParams and the current banner. Each
 * loadBanner destroys the previous banner, loads a new one sized to the container, and shows it
 * only once it has loaded. Show and click events are reported with the slot name and module
 * captured when the load began, so a later setParams does not relabel them.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner
import unnamed.AdIdProvider
import unnamed.AdReporter

/**
 * Loads a banner (600:150) into a dialog's or page's container, and reports its show and click.
 */
class BannerAdPresenter private constructor() {
    private var isDialog = false
    private var moduleType = ""
    private var did = ""
    private var bannerAd: GMBannerAd? = null

    fun setParams(isDialog: Boolean, moduleType: String, did: String) {
        this.isDialog = isDialog
        this.moduleType = moduleType
        this.did = did
    }

    fun loadBanner(activity: Activity?, container: FrameLayout?) {
        if (activity == null || container == null) return
        // Only one banner lives at a time; a second load drops the first even while it is on
        // screen.
        bannerAd?.destroy()
        val ad = GMBannerAd(activity, AdIdProvider.getBannerAdId())
        bannerAd = ad
        val slotName = if (isDialog) "弹窗banner" else "banner"
        val module = moduleType
        ad.setAdBannerListener(object : GMBannerAdListener {
            override fun onAdShow() = report(ad, slotName, "1", module)
            override fun onAdClicked() = report(ad, slotName, "2", module)
        })
        // A container that is not laid out yet has width 0, so the screen width is used. For
        // example, 1080 px gives a 1080 by 270 request, since 1080*150/600 = 270.
        val width = if (container.width > 0) container.width else activity.resources.displayMetrics.widthPixels
        ad.loadAd(GMAdSlotBanner.Builder().setImageAdSize(width, width * 150 / 600).build(), object : GMBannerAdLoadCallback {
            override fun onAdLoaded() {
                container.removeAllViews()
                container.visibility = View.VISIBLE
                container.addView(ad.bannerView)
            }

            override fun onAdFailedToLoad(adError: AdError) {
                container.visibility = View.GONE
            }
        })
    }

    private fun report(ad: GMBannerAd, slotName: String, action: String, module: String) {
        // Nothing is reported when the SDK has no eCPM info for the shown ad.
        val info = ad.showEcpm ?: return
        AdReporter().report(info.adNetworkRitId, info.adNetworkPlatformName, slotName, action, info.preEcpm, module, info.requestId)
    }

    companion object {
        private val INSTANCE = BannerAdPresenter()

        /**
         * The activity is ignored; every caller shares one presenter and its params.
         */
        @JvmStatic
        fun getInstance(activity: Activity?) = INSTANCE
    }
}
