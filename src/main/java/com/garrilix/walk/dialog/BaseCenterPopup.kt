/*
 * Gives center popups two ad helpers: a bottom banner that is hidden for VIP users, and a rewarded
 * video whose success runs the optional confirm callback and then closes the popup. The
 * full-screen reward presenter is fetched in onCreate and fetched again on demand. onDestroy drops
 * any EventBus registration a subclass made before the popup tears down.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.BottomADPresenter
import com.garrilix.common.app.App
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.NullaryCallback
import unnamed.RewardAdCallback
import unnamed.RewardVideoCallback
import unnamed.RewardVideoPresenter

/**
 * Base center popup with banner/rewarded helpers.
 */
abstract class BaseCenterPopup(
    private val mActivity: Activity,
    private val confirmCallback: NullaryCallback<Unit>? = null
) : CenterPopupView(mActivity) {

    /**
     * Obtained per activity in onCreate; requestRewardVideo fetches it again if it is still null.
     */
    private var presenter: BestInterFullRewardAdPresenter? = null

    override fun onDestroy() {
        // Subclasses such as HomeRtaWithdrawDialog register only when they start a rewarded video,
        // so the registration is checked rather than assumed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onCreate() {
        super.onCreate()
        presenter = BestInterFullRewardAdPresenter.getInstance(mActivity)
    }

    /**
     * Load a bottom-banner ad into the given container.
     */
    fun loadBannerAd(
        bannerContainer: FrameLayout?,
        param: BottomADParam
    ) {
        // VIP users get no banner: the container is hidden and nothing is loaded.
        if (App.isVip()) {
            bannerContainer?.gone()
            return
        }
        BottomADPresenter.getInstance(mActivity).apply {
            // Parameters are set on the shared per-activity presenter before loadBanner, so the
            // load uses this popup's dialog flag, module_type and did.
            setParams(param.isDialog, param.module_type, param.did)
            loadBanner(mActivity, bannerContainer)
        }
    }

    /**
     * Request and show a rewarded ad; on reward the confirm callback runs and the popup closes.
     */
    fun requestRewardVideo(param: RewardVideoParam) {
        if (presenter == null) {
            presenter = BestInterFullRewardAdPresenter.getInstance(mActivity)
        }
        val videoPresenter = RewardVideoPresenter(mActivity, param.type)
        videoPresenter.setRewardInfo(param.position, param.taskId ?: "", param.did)
        videoPresenter.setCallback(object : RewardVideoCallback {
            override fun onRewardSuccess(type: String?) {
                // HomeRtaWithdrawDialog passes no confirm callback, so for it this only dismisses;
                // it finishes its withdraw from an EventBus message instead.
                confirmCallback?.invoke()
                dismiss()
            }

            override fun onGoldReward(bean: GoldBean?, type: String?) {
            }
        })

        presenter?.showRewardAd(mActivity, videoPresenter.moduleName, RewardAdCallback(videoPresenter))
    }
}
