/*
 * Loads a splash ad through GMMediationAdSdk ahead of time and later shows it over the content
 * root of the activity currently on top. Construction checks the SDK config and starts a load.
 * showRewardVideo leads to showSplashAd, which shows a ready ad at once; otherwise it puts up a
 * loading dialog, sets waitingShow and arms a 20-second timer, and the load-success callback then
 * shows the ad. The flags loadSuccess, loadFailed and waitingShow, plus the fields splashAd and
 * readyAd, are shared between these paths and the SDK callbacks. Each show starts the next load.
 * Dismiss, skip, a final load failure or the timer end in destroyAd, which removes the view and
 * calls the SplashListener.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.iterator

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.garrilix.ad.msdk.MsdkAdManager
import com.garrilix.ad.msdk.R
import com.garrilix.common.app.ActivityTracker
import com.garrilix.common.app.App
import com.garrilix.common.dialog.LoadingDialog

import unnamed.Analytics
import unnamed.ActivityUtil
import unnamed.AdIdProvider
import unnamed.AdReporter
import unnamed.AppConfigManager
import unnamed.AppLogger
import unnamed.LocalStore
import unnamed.ScreenUtils
import unnamed.SingletonHolder

/**
 * The constructor is private, so instances come only from the SingletonHolder companion, keyed by
 * an Activity. Because init ends with checkConfigAndLoad, getting the instance already starts a
 * load.
 */
class InnerSplashPresenter private constructor(activity: Activity) {
    private val TAG =  "InnerSplashPresenter"

    /**
     * This is the reload budget shared by onAdLoadTimeout and onSplashAdLoadFail. The shown code
     * only ever decrements it, so those callbacks trigger at most two reloads over the life of the
     * instance: 2 to 1 to 0, and the next failure gives up.
     */
    private var retryTimes = 2
    private var checkCount = 0

    /**
     * Kept as a field so the same callback object is registered with the SDK. When config arrives
     * it runs loadAd.
     */
    private val configCallback: GMSettingConfigCallback

    /**
     * Holds the ad created by the latest loadAd. Each call overwrites it, so code that needs a
     * particular ad must capture it, as the listener's shownAd does.
     */
    private var splashAd: GMSplashAd? = null

    /**
     * Set only by the first successful load after it was null. It is destroyed and nulled in
     * destroyAd, and it serves as the fallback source of ecpm info in the show and click
     * callbacks.
     */
    private var readyAd: GMSplashAd? = null //已经预加载好的可以展示的开屏广告
    /**
     * When true, loadAd leaves loadSuccess as it was instead of clearing it at the start of the
     * load.
     */
    private var rewardVideo = false
    /**
     * Counts how many showSplashAd calls fell into the loading branch since showRewardVideo last
     * reset it.
     */
    private var retryCount = 0
    /**
     * A fresh container is inflated on every showSplashAd. The ad renders into it, and it is then
     * added to the content root.
     */
    private var splashView: View? = null
    /**
     * Replaced on each showRewardVideo. It is used for the dialog, ad construction, screen size
     * and analytics, while view lookups use the ActivityTracker's current activity.
     */
    private var activity: Activity? = null
    private var loadingDialog: LoadingDialog? = null
    private var loadingTimer: CountDownTimer? = null
    private var showTimer: CountDownTimer? = null
    /**
     * Set by onSplashAdLoadSuccess. It is cleared by loadAd when rewardVideo is false, by
     * onSplashAdLoadFail and by the 30-second show timer.
     */
    private var loadSuccess = false
    //最近一次加载已失败且不再重试
    private var loadFailed = false

    private var hasShowAd = false
    private var forceShow = false
    /**
     * Refreshed on each show request. It only picks the new-user or old-user label sent with
     * analytics events.
     */
    private var isOldUser = false
    //true:等待广告加载完成后立即展示
    private var waitingShow = false

    private var adDismissed = false
    //广告是否被点击过
    private var adClicked = false

    //当前展示的是否为百度广告
    private var baiduAdShowing = false
    private var baiduAdFlag = false

    private var adIndex = 0


    private var isBaiduPlatform = false
    /**
     * Created on first use in sendReport and reused afterwards.
     */
    private var reporter: AdReporter? = null
    /**
     * Holds the request id of the last reported show on the "pangle" branch, so a repeated show
     * with the same id is not reported twice.
     */
    private var requestId: String = ""

    //广告原数据上报
    private var adTypeName = "内部开屏"


    /**
     * Notified through onFinish at the end of destroyAd, which is the signal that the splash is
     * over.
     */
    private var listener: SplashListener? = null

    /**
     * activity is stored before checkConfigAndLoad, because loadAd builds the ad and reads the
     * screen size from it.
     */
    init {
        this.activity = activity
        //监听config配置加载完成
        configCallback = GMSettingConfigCallback {
            // This path runs when config was not ready at construction and the SDK later calls
            // back.
            AppLogger.debug(TAG, "load ad 在config 回调中加载")
            loadAd()
        }
        checkConfigAndLoad()
    }


    /**
     * Does nothing when the activity is not alive. Otherwise it dismisses any earlier dialog
     * first, so the field holds at most one dialog.
     */
    private fun showLoadingDialog() {
        AppLogger.debug(TAG, "initDialog show 0")
        if (!ActivityUtil.isActivityAlive(activity)) return
        dismissLoadingDialog()
        loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true)
        if (loadingDialog != null) {
            loadingDialog!!.show()
            AppLogger.debug(TAG, "initDialog show 1")
        }
    }

    /**
     * Thin wrapper over AdReporter.report that slots adTypeName in between preEcpm and the request
     * id. The callers pass action "1" from onAdShow and "2" from onAdClicked.
     */
    private fun sendReport(
        adId: String,
        platformName: String,
        slotName: String,
        action: String,
        preEcpm: String,
        ecpmRequestId: String
    ) {
        if (reporter == null) {
            reporter = AdReporter()
        }
        reporter!!.report(
            adId,
            platformName,
            slotName,
            action,
            preEcpm,
            adTypeName,
            ecpmRequestId
        )
    }

    /**
     * Can be called when no dialog is up. The field ends up null either way, so showLoadingDialog
     * and the timers can call it freely.
     */
    private fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
        loadingDialog = null
        AppLogger.debug(TAG, "shutDialog onDismiss")
    }

    /**
     * Clears the field as well as cancelling the timer, so the guard in startLoadingTimeout lets a
     * new timer be armed later.
     */
    private fun cancelLoadingTimer() {
        AppLogger.debug(TAG, "Video cancelLoadingTimer")
        if (loadingTimer != null) {
            loadingTimer!!.cancel()
        }
        loadingTimer = null
    }

    /**
     * Common teardown path, reached from dismiss, skip, the final load failure, the loading timer,
     * and a successful load that is not wanted. Note that it destroys readyAd, not splashAd.
     */
    private fun destroyAd() {
        cancelLoadingTimer()
        val activity = this.activity
        // With no live activity this returns early: the ad is kept and onFinish is not called.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        // The content root is looked up in the tracker's current activity. Here it is only read
        // for the child-count log, since the splash view is removed from whatever parent it has.
        val viewGroup =
            ActivityTracker.getInstance().getCurrentActivity().window.decorView.findViewById<ViewGroup>(
                android.R.id.content
            )
        if (splashView != null) {
            // The splash view is taken off its parent, so none stay behind in the content root.
            (splashView!!.parent as? ViewGroup)?.removeView(splashView)
        }
        AppLogger.debug(TAG, "ad-destroy-childCount-:" + viewGroup.childCount)
        // Nulling readyAd lets the next successful load become the new readyAd.
        if (readyAd != null) {
            readyAd!!.destroy()
            readyAd = null
        }
        // Without a listener the teardown still happens, but nobody is told the splash ended.
        if (listener != null) {
            listener!!.onFinish()
        }
    }

    /**
     * Show entry point. It either displays the preloaded ad straight away or waits for a load,
     * with a dialog and a timeout.
     */
    private fun showSplashAd() {
        //加载并展示开屏，如果没有预加载，就先加载
        val activity: Activity = ActivityTracker.getInstance().getCurrentActivity()
        // Inflated without a parent. It is attached to the content root only after the ad is shown
        // into it.
        splashView = LayoutInflater.from(activity).inflate(R.layout.inner_splash_layout, null)
        App.setSplashShowing(true)
        isOldUser = AdIdProvider.isOldUser()
        App.setSplashState(0)

        //已经预加载再展示
        AppLogger.info(TAG, "showSplashAd loadSuccess = $loadSuccess")
        AppLogger.info(TAG, "TTSplashAd = $splashAd")
        Log.d(TAG, "showSplashAd TTSplashAd isReady = " + (if (splashAd != null) splashAd!!.isReady else null))
        // The ad is shown immediately only if the last load succeeded and the SDK still reports
        // the ad ready.
        if (loadSuccess && splashAd != null && splashAd!!.isReady) {
            AppLogger.debug(TAG, "showRewardAd 展示")
            val mSplashAd = splashAd
            if (mSplashAd != null) {
                val viewGroup =
                    activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                Log.d(TAG, "showSplashAd rootView = $viewGroup")
                // The ad is shown into splashView first, and splashView is then added on top of
                // the activity content.
                mSplashAd.showAd(splashView as ViewGroup?)
                viewGroup.addView(splashView)

                // Only when the ad's adNetworkPlatformId is 7 is the 30-second show timer armed.
                // When it fires it clears loadSuccess and waitingShow and starts a new config
                // check and load.
                if (mSplashAd.adNetworkPlatformId == 7) {
                    startShowTimeout()
                }

                forceShow = false
                AppLogger.debug(
                    TAG,
                    "showRewardAd adNetworkPlatformId: " + mSplashAd.adNetworkPlatformId + "   adNetworkRitId：" + mSplashAd.adNetworkRitId + "   preEcpm: " + mSplashAd.preEcpm
                )
            }
            return
        }
        // Loading branch. The dialog stays up until onSplashAdLoadSuccess shows the ad or the
        // 20-second timer tears things down.
        showLoadingDialog()
        AppLogger.debug(TAG, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
        // retryCount is reset to 0 by showRewardVideo. That allows four passes (0 to 3) before
        // this branch gives up and lets the screen move on.
        if (retryCount > 3) {
            AppLogger.info(TAG, "---广告加载失败重试次数大于3次---")
            destroyAd()
            return
        }
        // For example, after showRewardVideo sets the count to 0, the first pass makes it 1.
        // Passes continue until a call sees 4 and calls destroyAd.
        retryCount++
        startLoadingTimeout()
        // This flag is what makes onSplashAdLoadSuccess show the ad as soon as it arrives.
        waitingShow = true
        // A new load starts here when an earlier load succeeded but its ad is no longer ready, or
        // when the last load failed for good. Otherwise the pending show waits on a load already
        // issued.
        if (loadSuccess || loadFailed) {
            loadAd()
        }
    }

    /**
     * Loads at once if the SDK already has its config; otherwise it defers to configCallback.
     */
    private fun checkConfigAndLoad() {
        checkCount++
        if (GMMediationAdSdk.configLoadSuccess()) {
            //当前config配置存在，直接进行广告加载
            AppLogger.debug(TAG, "load ad 当前config配置存在，直接加载")
            loadAd()
        } else {
            //注册config回调，等待config加载成功后再加载广告
            AppLogger.debug(TAG, "load ad 当前config配置不存在，正在请求config配置....")
            // The registered callback calls loadAd once config is loaded.
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    //计时器兜底逻辑
    private fun startShowTimeout() {
        // At most one show timer exists at a time, and stopShowTimeout clears the field again.
        if (showTimer != null) return
        AppLogger.debug(TAG, "Video startTimeOut")
        // 30000 ms total. Ticks are ignored, so only onFinish matters.
        showTimer = object : CountDownTimer(30000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                //30秒
                loadSuccess = false
                waitingShow = false
                // After the timer fires, a new load is requested. Clearing waitingShow first means
                // that load does not auto-show.
                checkConfigAndLoad()
                dismissLoadingDialog()
                // Clears the field so a later show can arm a fresh timer.
                stopShowTimeout()
            }
        }.start()
    }

    //计时器兜底逻辑
    private fun startLoadingTimeout() {
        // A second show request while one is pending does not restart the 20-second window.
        if (loadingTimer != null) return
        AppLogger.debug(TAG, "Video startLoadingTimeOut")
        // 20000 ms total. Only onFinish acts.
        loadingTimer = object : CountDownTimer(20000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                //20秒
                if (!forceShow) {
                    waitingShow = false
                }
                AppLogger.debug(
                    TAG,
                    "Video startLoadingTimeOut onFinish forceShow = $forceShow"
                )
                forceShow = false
                // The field is cleared here so the guard allows a new timer; destroyAd cancels it
                // again without harm.
                cancelLoadingTimer()
                dismissLoadingDialog()
                // Ends the splash through the listener even when no ad ever arrived.
                destroyAd()
            }
        }.start()
    }

    /**
     * Can be called when no timer is set, and always leaves the field null.
     */
    private fun stopShowTimeout() {
        AppLogger.debug(TAG, "Video cancelTimerOut")
        if (showTimer != null) {
            showTimer!!.cancel()
        }
        showTimer = null
    }

    /**
     * Implemented by the host screen to learn that the splash has finished.
     */
    interface SplashListener {
        fun onFinish()
    }

    /**
     * Returns this so the call can be chained on the singleton.
     */
    fun setListener(listener: SplashListener): InnerSplashPresenter {
        this.listener = listener
        return this
    }

    /**
     * Builds a new ad and slot and starts loading. It is called at init, on config, after each
     * show or failed show, on retries and from the show paths.
     */
    fun loadAd() {
        if (!rewardVideo) {
            loadSuccess = false
        }
        // Clearing loadFailed means a later show request will wait for this load instead of
        // issuing another.
        loadFailed = false
        // Every load replaces splashAd. The show and click callbacks read their own ad (shownAd),
        // since a later load may have replaced the field by then.
        splashAd = GMSplashAd(activity, AdIdProvider.getSplashAdId())
        // A stored value of 1 gives download type 1 and splash button type 2; any other value,
        // including a missing key, gives 0 and 1.
        val adHeGui = LocalStore.getInt("KEY_AD_HE_GUI", 0) == 1
        val downloadType = if (adHeGui) 1 else 0

        /**
         * 传入广告宽高
         */
        val splashWidth = ScreenUtils.getScreenWidth(activity)
        // The requested height is the screen height plus 90. For example, a screen 1920 high asks
        // for 2010.
        val splashHeight = ScreenUtils.getScreenHeight(activity) + 90
        // Preload is on, sound is on at full volume, bid notification is on and the load timeout
        // is 15000 ms.
        val adSlot = GMAdSlotSplash.Builder()
            .setImageAdSize(splashWidth, splashHeight)
            .setSplashPreLoad(true)
            .setMuted(false)
            .setVolume(1f)
            .setBidNotify(true)
            .setTimeOut(15000)
            .setDownloadType(downloadType)
            .setSplashButtonType(if (adHeGui) 2 else 1)
            .build()
        val networkRequestInfo =
            PangleNetworkRequestInfo(AdIdProvider.getAppId(), AdIdProvider.getExpressAdId())
        splashAd!!.setAdSplashListener(object : GMSplashAdListener {
            // Captures the ad this listener was attached to at creation time. Later loads replace
            // splashAd, but reports still come from the ad that fired the callback.
            private val shownAd = splashAd

            // The slot id comes from the ad, falling back to getExpressAdId when it is empty. The
            // ecpm info falls back to readyAd. A platform matching none of the branches sends no
            // report.
            override fun onAdClicked() {
                AppLogger.info(TAG, "开屏 onAdClick")
                adClicked = true
                if (shownAd != null) {
                    var showAdEcpmInfo: GMAdEcpmInfo? = shownAd.showEcpm
                    var adNetworkRitId: String? = shownAd.adNetworkRitId
                    if (TextUtils.isEmpty(adNetworkRitId)) {
                        adNetworkRitId = AdIdProvider.getExpressAdId()
                        AppLogger.info(TAG, "aid == null 使用兜底  = $adNetworkRitId")
                    }
                    if (showAdEcpmInfo == null) {
                        showAdEcpmInfo = readyAd?.showEcpm
                    }
                    if (showAdEcpmInfo != null) {
                        // Each branch matches on adNetworkPlatformName or
                        // customAdNetworkPlatformName and reports the click as action "2".
                        if ("gdt" == showAdEcpmInfo.adNetworkPlatformName
                            || "414" == showAdEcpmInfo.adNetworkPlatformName
                            || "ADylh" == showAdEcpmInfo.customAdNetworkPlatformName
                        ) {
                            sendReport(
                                adNetworkRitId!!, "广点通", "开屏", "2",
                                showAdEcpmInfo.preEcpm, showAdEcpmInfo.requestId ?: ""
                            )
                        } else if ("pangle" == showAdEcpmInfo.adNetworkPlatformName) {
                            sendReport(
                                adNetworkRitId!!, "穿山甲", "开屏", "2",
                                showAdEcpmInfo.preEcpm, showAdEcpmInfo.requestId ?: ""
                            )
                        } else if ("ks" == showAdEcpmInfo.adNetworkPlatformName
                            || "853" == showAdEcpmInfo.adNetworkPlatformName
                            || "ADks" == showAdEcpmInfo.customAdNetworkPlatformName
                        ) {
                            sendReport(
                                adNetworkRitId!!, "快手", "开屏", "2",
                                showAdEcpmInfo.preEcpm, showAdEcpmInfo.requestId ?: ""
                            )
                        } else if ("baidu" == showAdEcpmInfo.adNetworkPlatformName
                            || "1708" == showAdEcpmInfo.adNetworkPlatformName
                            || "ADbd" == showAdEcpmInfo.customAdNetworkPlatformName
                        ) {
                            sendReport(
                                adNetworkRitId!!, "百度", "开屏", "2",
                                showAdEcpmInfo.preEcpm, showAdEcpmInfo.requestId ?: ""
                            )
                        } else if ("sigmob" == showAdEcpmInfo.adNetworkPlatformName) {
                            sendReport(
                                adNetworkRitId!!, "sigmob", "开屏", "2",
                                showAdEcpmInfo.preEcpm, showAdEcpmInfo.requestId ?: ""
                            )
                        } else if ("526" == showAdEcpmInfo.adNetworkPlatformName
                            || "ADpdd" == showAdEcpmInfo.customAdNetworkPlatformName
                        ) {
                            sendReport(
                                adNetworkRitId!!, "拼多多", "开屏", "2",
                                showAdEcpmInfo.preEcpm, showAdEcpmInfo.requestId ?: ""
                            )
                        }
                    }
                }
            }

            // Every other dismiss goes through destroyAd and so ends the splash.
            override fun onAdDismiss() {
                adDismissed = true
                AppLogger.info(TAG, "开屏 onAdDismiss")
                // A clicked Baidu ad does not tear down on dismiss. The view stays and onFinish
                // is not called here.
                if (baiduAdShowing && adClicked) {
                    return
                }
                destroyAd()
            }

            // Unlike the click path, the slot id here is read from the ecpm info, not from the ad.
            // Each matched platform reports action "1" and sets baiduAdShowing, which onAdDismiss
            // reads.
            override fun onAdShow() {
                AppLogger.info(TAG, "开屏展示 onAdShow ")
                adDismissed = true
                if (shownAd != null) {
                    hasShowAd = true
                    var showAdEcpmInfo: GMAdEcpmInfo? = shownAd.showEcpm
                    if (showAdEcpmInfo == null) {
                        showAdEcpmInfo = readyAd?.showEcpm
                    }
                    AppLogger.info(TAG, "showAdEcpmInfo = $showAdEcpmInfo")
                    if (showAdEcpmInfo != null) {
                        var adNetworkRitId: String? = showAdEcpmInfo.adNetworkRitId
                        if (TextUtils.isEmpty(adNetworkRitId)) {
                            adNetworkRitId = AdIdProvider.getExpressAdId()
                            AppLogger.info(TAG, "aid == null 使用兜底 = $adNetworkRitId")
                        }
                        if ("gdt" == showAdEcpmInfo.adNetworkPlatformName
                            || "414" == showAdEcpmInfo.adNetworkPlatformName
                            || "ADylh" == showAdEcpmInfo.customAdNetworkPlatformName
                        ) {
                            baiduAdShowing = false
                            sendReport(
                                adNetworkRitId ?: "", "广点通", "开屏", "1",
                                showAdEcpmInfo.preEcpm ?: "", showAdEcpmInfo.requestId ?: ""
                            )
                        } else if ("pangle" == showAdEcpmInfo.adNetworkPlatformName) {
                            baiduAdShowing = false
                            AppLogger.debug(TAG, "onRewardedAdShow old RequestId = $requestId")
                            // For example, with requestId empty the show is reported and its id
                            // stored. A second show with the same id is skipped, and a show with a
                            // different id is reported and replaces the stored id.
                            if (TextUtils.isEmpty(requestId)
                                || !TextUtils.isEmpty(requestId) && requestId != showAdEcpmInfo.requestId
                            ) {
                                AppLogger.debug(TAG, "onRewardedAdShow new RequestId = " + showAdEcpmInfo.requestId)
                                requestId = showAdEcpmInfo.requestId ?: ""
                                sendReport(
                                    adNetworkRitId ?: "", "穿山甲", "开屏", "1",
                                    showAdEcpmInfo.preEcpm ?: "", showAdEcpmInfo.requestId ?: ""
                                )
                            }
                        } else if ("ks" == showAdEcpmInfo.adNetworkPlatformName
                            || "853" == showAdEcpmInfo.adNetworkPlatformName
                            || "ADks" == showAdEcpmInfo.customAdNetworkPlatformName
                        ) {
                            baiduAdShowing = false
                            sendReport(
                                adNetworkRitId ?: "", "快手", "开屏", "1",
                                showAdEcpmInfo.preEcpm ?: "", showAdEcpmInfo.requestId ?: ""
                            )
                        } else if ("baidu" == showAdEcpmInfo.adNetworkPlatformName
                            || "1708" == showAdEcpmInfo.adNetworkPlatformName
                            || "ADbd" == showAdEcpmInfo.customAdNetworkPlatformName
                        ) {
                            // Only this branch sets the flag to true, so a click on this ad makes
                            // the later dismiss keep the view up.
                            baiduAdShowing = true
                            baiduAdFlag = true
                            sendReport(
                                adNetworkRitId ?: "", "百度", "开屏", "1",
                                showAdEcpmInfo.preEcpm ?: "", showAdEcpmInfo.requestId ?: ""
                            )
                        } else if ("sigmob" == showAdEcpmInfo.adNetworkPlatformName) {
                            baiduAdShowing = false
                            baiduAdFlag = false
                            sendReport(
                                adNetworkRitId ?: "", "sigmob", "开屏", "1",
                                showAdEcpmInfo.preEcpm ?: "", showAdEcpmInfo.requestId ?: ""
                            )
                        } else if ("526" == showAdEcpmInfo.adNetworkPlatformName
                            || "ADpdd" == showAdEcpmInfo.customAdNetworkPlatformName
                        ) {
                            baiduAdShowing = false
                            sendReport(
                                adNetworkRitId ?: "", "拼多多", "开屏", "1",
                                showAdEcpmInfo.preEcpm ?: "", showAdEcpmInfo.requestId ?: ""
                            )
                        }
                    }
                }
                // Starts the next load right after a show, so another ad can be preloaded for the
                // next request.
                loadAd()
                Analytics.getInstance()
                    .onEvent(
                        activity,
                        "count_splash_show",
                        if (isOldUser) "老" else "新"
                    )
            }

            // A failed show only triggers a reload. No teardown or listener call happens here.
            override fun onAdShowFail(adError: AdError) {
                loadAd()
                AppLogger.debug(TAG, "onAdShowFail message = " + adError.message + " code " + adError.code)
            }

            // A skip always tears down, with no exception for clicked ads.
            override fun onAdSkip() {
                AppLogger.info(TAG, "开屏 onAdSkip")
                adDismissed = true
                destroyAd()
            }
        })
        if (splashAd != null) {
            splashAd!!.loadAd(adSlot, networkRequestInfo, object : GMSplashAdLoadCallback {
                // Shares retryTimes with the failure callback. With budget left it reloads;
                // otherwise it marks loadFailed and ends the splash through destroyAd.
                override fun onAdLoadTimeout() {
                    Log.i(TAG, "开屏加载超时....... reTry = $retryTimes")
                    if (retryTimes > 0) {
                        retryTimes--
                        Log.e(TAG, "开屏 onAdLoadTimeout reload ... reTry = $retryTimes")
                        loadAd()
                        Analytics.reportEvent(
                            activity,
                            "count_splash_re_load",
                            if (isOldUser) "old" else "new",
                            retryTimes.toString()
                        )
                    } else {
                        adDismissed = true
                        // With loadFailed set, a later showSplashAd issues its own load instead of
                        // waiting.
                        loadFailed = true
                        destroyAd()
                        Analytics.getInstance()
                            .onEvent(
                                activity,
                                "count_splash_load_fail",
                                if (isOldUser) "老" else "新"
                            )
                    }
                }

                // Clears loadSuccess first, so a show request in between goes down the loading
                // branch.
                override fun onSplashAdLoadFail(adError: AdError) {
                    loadSuccess = false
                    Log.e(
                        TAG,
                        "开屏 load splash ad error : " + adError.code + ", " + adError.message + " reTry = " + retryTimes
                    )
                    if (retryTimes > 0) {
                        retryTimes--
                        Log.e(TAG, "开屏 onSplashAdLoadFail reload ... reTry = $retryTimes")
                        loadAd()
                        Analytics.reportEvent(
                            activity,
                            "count_splash_re_load",
                            if (isOldUser) "old" else "new",
                            retryTimes.toString()
                        )
                    } else {
                        // Same exhaustion path as the timeout, except that adDismissed is not
                        // touched.
                        loadFailed = true
                        destroyAd()
                        Analytics.getInstance()
                            .onEvent(
                                activity,
                                "count_splash_load_fail",
                                if (isOldUser) "老" else "新"
                            )
                    }
                }

                // Marks the ad as loaded, then decides whether the splash is wanted at all before
                // showing it.
                override fun onSplashAdLoadSuccess() {
                    loadSuccess = true
                    adDismissed = true
                    // Only the first ready ad is kept here until destroyAd clears it.
                    if (readyAd == null) {
                        readyAd = splashAd
                    }
                    // The key defaults to 1. A value of 1 with isStoreKpSwitch off ends the
                    // splash, and a value of 0 while all ads are closed does too; either way the
                    // loaded ad is not shown.
                    val state = LocalStore.getInt("KEY_TO_MAIN_ACTIVITY", 1)
                    if (state == 1 && !AppConfigManager.appConfig.isStoreKpSwitch) {
                        destroyAd()
                        return
                    }
                    if (state == 0 && MsdkAdManager.getInstance().isCloseAllAd()) {
                        //判断是否需要开屏广告
                        destroyAd()
                        Log.e(TAG, "onSplashAdLoadSuccess startHomeActivity isCloseAllAd true")
                        return
                    }
                    // Unless all ads are closed, SplashPreloader is started for the activity, and
                    // RewardAdManager shows a reward ad when isSsp_is_view is on.
                    if (activity != null && !MsdkAdManager.getInstance().isCloseAllAd()) {
                        SplashPreloader.preload(activity)
                        if (AppConfigManager.appConfig.isSsp_is_view) {
                            RewardAdManager.showRewardAd(activity)
                        }
                    }
                    // The multi-bidding entries are only logged, and null entries are skipped.
                    val listInfo = splashAd?.multiBiddingEcpm as List<GMAdEcpmInfo>
                    for (info in listInfo) {
                        if (info != null) {
                            Log.e(
                                TAG,
                                ("多阶+client相关信息 AdNetworkPlatformId"
                                        + info.adNetworkPlatformId + "  AdNetworkRitId:" + info.adNetworkRitId
                                        + "  ReqBiddingType:" + info.reqBiddingType + "  PreEcpm:" + info.preEcpm + "  LevelTag:" + info.levelTag
                                        + "  ErrorMsg:" + info.errorMsg
                                        )
                            )
                        }
                    }

                    //加载完成自动展示开屏
                    if (waitingShow && getSplashView() != null && splashAd != null && splashAd!!.isReady) {
                        // Cleared first so that a later load success does not show a second ad for
                        // the same request.
                        waitingShow = false
                        dismissLoadingDialog()
                        Log.e(
                            TAG,
                            "加载新的广告成功：" + if (splashAd != null) splashAd!!.isReady else null
                        )
                        Log.e(TAG, "加载新的广告成功：$splashAd")
                        val viewGroup =
                            ActivityTracker.getInstance().getCurrentActivity().window.decorView.findViewById<ViewGroup>(
                                android.R.id.content
                            )
                        Log.d(TAG, "showSplashAd rootView = $viewGroup")
                        Log.e(
                            TAG,
                            "before-show ------isReady: " + if (splashAd != null) splashAd!!.isReady else null
                        )
                        // The ad is shown into the splash view before that view is attached,
                        // matching the order in showSplashAd.
                        if (splashAd != null) splashAd!!.showAd(getSplashView() as ViewGroup?)
                        Log.e(
                            TAG,
                            "after-show ------isReady: " + if (splashAd != null) splashAd!!.isReady else null
                        )
                        // Earlier splash views left in the content root are removed before the
                        // splash view is added; the host's own views stay.
                        val rootViewIterator = viewGroup.iterator()
                        // Goes through the children of the content root and drops only those with
                        // the inner_splash_root id.
                        while (rootViewIterator.hasNext()) {
                            val view = rootViewIterator.next()
                            if (view.id == R.id.inner_splash_root) {
                                rootViewIterator.remove()
                            }
                        }
                        // The view is added last, so it sits above the host's content.
                        viewGroup.addView(getSplashView())
                        // The ad's onAdShow starts the next load, so another ad is ready for the
                        // following request.
                    }
                    Log.e(
                        TAG,
                        "开屏 load splash ad success ------isReady: " + if (splashAd != null) splashAd!!.isReady else null
                    )
                    Log.e(TAG, "开屏 load splash ad success ------mTTSplashAd: $splashAd")
                    // The success event is sent whether or not the ad was shown.
                    Analytics.getInstance()
                        .onEvent(
                            activity,
                            "count_splash_load_success",
                            if (isOldUser) "老" else "新"
                        )
                }
            })
        }
    }

    /**
     * Returns null until the first showSplashAd has inflated a view.
     */
    fun getSplashView(): View? {
        return splashView
    }

    /**
     * Public show entry. It stores the activity and rewardVideo, refreshes the user flag and
     * resets retryCount before showSplashAd, so each request gets its own budget of passes.
     */
    fun showRewardVideo(activity: Activity, rewardVideo: Boolean) {
        this.rewardVideo = rewardVideo
        AppLogger.debug(TAG, "showRewardVideo loadSuccess = $loadSuccess")
        isOldUser = AdIdProvider.isOldUser()
        this.activity = activity
        retryCount = 0
        isBaiduPlatform = false
        showSplashAd()
    }



    /**
     * Provides the single instance. The Activity passed on first access goes to the private
     * constructor.
     */
    companion object : SingletonHolder<InnerSplashPresenter, Activity>(::InnerSplashPresenter)
}
