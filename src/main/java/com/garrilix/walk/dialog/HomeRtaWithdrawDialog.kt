/*
 * Runs a withdraw popup whose button first makes sure an Alipay account is bound. It then either
 * withdraws at once or, when ads are enabled, shows a rewarded video and withdraws when a
 * HOME_SIGN_IN EventBus message arrives. A result from the view model passes the money string to
 * onMoneyResult and closes the popup. The controller is bound to the layout for clicks, the bind
 * helper reports back through AlipayBindCallback, and the EventBus registration made for the video
 * is dropped in onDestroy.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.App
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.EventConstants
import com.garrilix.common.event.EventMessage
import com.garrilix.common.helper.ToastHelper
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogHomeRtaWithdrawBinding
import com.garrilix.walk.home.model.HomeRtaWithdrawViewModel
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlipayBindCallback
import unnamed.AlipayBindHelper
import unnamed.Analytics
import unnamed.AppConfigManager
import unnamed.NullaryCallback
import unnamed.ValueCallback

/**
 * Withdraw dialog for the Home screen.
 */
@SuppressLint("ViewConstructor")
class HomeRtaWithdrawDialog(
    private val activity: Activity,
    private val onMoneyResult: ValueCallback<String, Unit>,
    private val closeCallback: NullaryCallback<Unit>
) : BaseCenterPopup(activity), AlipayBindCallback {

    private var binding: DialogHomeRtaWithdrawBinding? = null
    private val vm by lazy { HomeRtaWithdrawViewModel() }
    /**
     * When true, shows the ad hint and sends the first withdraw through a rewarded video; it
     * starts false.
     */
    private var adEnabled = false

    private val controller by lazy { WithdrawController() }
    private var bindHelper: AlipayBindHelper? = null

    override fun onBindSuccess() {
        if (activity.isDestroyed) {
            return
        }
        Analytics.getInstance().onEvent(App.instance, "cashpopup-alipay-success")
        ToastHelper.showToast("绑定支付宝成功")
        // Marks the account as bound before retrying, so doWithdraw passes its bind check instead
        // of starting another bind.
        AppConfigManager.appConfig?.isBind_zfb = true
        doWithdraw(false)
    }

    override fun onBindFailed(error: String?) {
        // Bind results may arrive after the activity is gone; they are then ignored.
        if (activity.isDestroyed) {
            return
        }
        ToastHelper.showToast("支付宝绑定不成功，打款失败")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_home_rta_withdraw

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind<DialogHomeRtaWithdrawBinding>(popupImplView)
        bindHelper = AlipayBindHelper(activity, this)
        binding?.apply {
            controller = this@HomeRtaWithdrawDialog.controller
            // invisible keeps the hint's space in the layout, unlike gone.
            if (adEnabled) {
                adHintTv.visible()
            } else {
                adHintTv.invisible()
            }
            // 按钮动画
            val anim = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            withdrawBtn.animation = anim

            // With no config, null == false is false, so the label reads as for a bound account.
            if (AppConfigManager.appConfig?.isBind_zfb == false) {
                tvWithdraw.text = "立即提现至支付宝"
            } else {
                tvWithdraw.text = "开心收下"
            }
        }
        observeWithdrawResult()
        Analytics.getInstance().onEvent(App.instance, "cashpopup-show")
    }

    /**
     * Click handlers bound to the layout.
     */
    inner class WithdrawController {
        fun onCloseClick() {
            Analytics.getInstance().onEvent(App.instance, "cashpopup-close-click")
            dismiss()
            closeCallback.invoke()
        }

        fun onWithdrawClick() {
            if (AppConfigManager.appConfig?.isBind_zfb == false) {
                Analytics.getInstance().onEvent(App.instance, "cashpopup-ljlq-click")
            } else {
                Analytics.getInstance().onEvent(App.instance, "cashpopup-kxsx-click")
            }
            doWithdraw(false)
        }
    }

    private fun doWithdraw(force: Boolean) {
        // Same null rule as the label: with no config the bind step is skipped and the withdraw
        // goes ahead.
        if (AppConfigManager.appConfig?.isBind_zfb == false) {
            App.setNeedBindAlipay(true)
            bindHelper?.startBind()
            return
        }
        // force is true only from the reward event, so a finished video withdraws directly instead
        // of looping into another ad.
        if (adEnabled && !force) {
            ADTransitionDialog.show(activity) { runRewardVideo() }
        } else {
            vm.withdraw()
        }
    }

    private fun observeWithdrawResult() {
        // Observed with the popup as lifecycle owner, so updates stop once it is destroyed; a null
        // bean or null money passes an empty string.
        vm.withdrawResult().observe(this) { bean ->
            if (activity.isDestroyed) {
                return@observe
            }
            Analytics.getInstance().onEvent(App.instance, "cashpopup-withdraw-success")
            onMoneyResult.invoke(bean?.money.orEmpty())
            dismiss()
        }
    }

    private fun runRewardVideo() {
        // Registers before the video so the completion message is received; the check avoids
        // EventBus's error on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val param = RewardVideoParam()
        param.taskId = ""
        param.did = ""

        //模块标识
        param.position = EventConstants.HOME_SIGN_IN
        param.type = 5000
        requestRewardVideo(param)
    }

    /**
     * Rewarded video finished: withdraw without showing the ad transition again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerHomeSignInEvent(event: EventMessage?) {
        // Any HOME_SIGN_IN message received while registered triggers a withdraw; null or other
        // events are ignored.
        if (event?.eventType == EventConstants.HOME_SIGN_IN) {
            doWithdraw(true)
        }
    }
}
