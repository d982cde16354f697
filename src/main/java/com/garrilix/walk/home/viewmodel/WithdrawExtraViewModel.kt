/*
 * Drives the extra-withdrawal reward screen through LiveData fields the UI observes. showRewardAd
 * plays a reward ad. When the matching ad closes, it marks closedLiveData and calls
 * refreshProgress; a successful refresh re-fetches the extra video info with type "1", which
 * publishes the first entry and its remaining count. Two CountDownTimers run separately: one
 * publishes the seconds left and then -1, the other only signals when its time has passed.
 * requestWithdraw registers a status callback before dispatching to a verify method chosen by
 * type, and clear cancels both timers.
 */
package com.garrilix.walk.home.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.common.withdraw.tixian.TxInfoBean
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.EwjlBean
import com.garrilix.common.bean.WithdrawExtraVideoInfo
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.RequestManager
import unnamed.Requests
import unnamed.RewardAdConfig
import unnamed.RewardAdListener

class WithdrawExtraViewModel : WithdrawBaseViewModel() {
    /**
     * Fetched from getInstance on the first showRewardAd call and reused on every later call.
     */
    private var adPresenter: BestInterFullRewardAdPresenter? = null

    private var countdownLiveData = MutableLiveData<Int>()


    private var extraBeanLiveData = MutableLiveData<EwjlBean>()
    private var closedLiveData = MutableLiveData<Boolean>()
    private var remainNumLiveData = MutableLiveData<Int>()
    private var timerFinishedLiveData = MutableLiveData<Boolean>()
    /**
     * Each start method replaces its reference with the newly started timer. clear cancels only
     * the timers these fields point to.
     */
    private var countdownTimer: CountDownTimer? = null
    private var completeTimer: CountDownTimer? = null


    /**
     * Cancels both timers after the base cleanup so no tick or finish callback writes LiveData
     * afterwards.
     */
    override fun clear() {
        super.clear()
        completeTimer?.cancel()
        countdownTimer?.cancel()
    }

    /**
     * 刷新进度后重新请求视频信息
     */
    private fun requestRefresh(){
        Log.e("gaohua", "请求刷新进度")
        // Only a successful refresh leads to a new video info request; a failure leaves every
        // LiveData unchanged.
        RequestManager.of(this).refreshProgress(object : Requests.Callback<Any?> {
            override fun onFailure(isNetworkError: Boolean, errorCode: Int, errorMsg: String?) {
            }

            override fun onSuccess(result: Any?, errorCode: Int, errorMsg: String?) {
                // This completes the chain: ad closed, then refreshProgress, then
                // requestExtraVideoInfo("1"). The remaining count and bean then reflect the
                // refreshed progress.
                requestExtraVideoInfo("1")
            }

        })
    }


    /**广告*/
    fun showRewardAd(activity: Activity, source: Int) {
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
        }
        val rewardConfig = RewardAdConfig(activity, 5000)
        rewardConfig.setParams(source, "", "")
        rewardConfig.setListener(null)
        adPresenter?.showRewardAd(activity, rewardConfig.getAdParam(), object : RewardAdListener(rewardConfig) {
            override fun onAdClosed(code: Int, msg: String?) {
                super.onAdClosed(code, msg)
                // Compares the source the config reports with the caller's source. Only on a match
                // is the close published and the refresh started.
                if (rewardConfig.getSource() == source) {
                    Log.e("gaohua", "关闭了....：$source")
                    closedLiveData.value = true
                    requestRefresh()

                }
            }
        })
    }

    fun startCountdown(time: Int) {
        // For example, time 3 makes a 3000 ms timer ticking every 1000 ms. Each tick publishes
        // millisUntilFinished / 1000 with integer division, so 2999 ms shows 2. A time of 0
        // produces no countdown values, only the final -1.
        countdownTimer = object : CountDownTimer(time * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countdownLiveData.value = (millisUntilFinished / 1000).toInt()
            }

            override fun onFinish() {
                // -1 cannot be a seconds value, so observers can tell "finished" apart from "0
                // seconds left".
                countdownLiveData.value = -1
            }
        }.start()
    }

    fun startCompleteTimer(time: Int) {
        // Ticks are ignored; after time seconds onFinish publishes true exactly once per start.
        completeTimer = object : CountDownTimer(time * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                timerFinishedLiveData.value = true
            }
        }.start()
    }

    /*---------------------------网络请求-------------------------------------*/

    fun requestWithdraw(activity: Activity,txInfoBean: TxInfoBean,type: Int) {
        Log.e("gaohua","txInfoBean.user_money:${txInfoBean.getUserMoney()}")
        Log.e("gaohua","txInfoBean.money:${txInfoBean.getMoney()}")

            // Registered before the verify call so statuses it reports are handled. Flags go on
            // the view model's txInfoBean, not on the argument, and are skipped when none is
            // stored. 5 and 6 apply only for type 1; 7 and 8 apply for any type.
            callback = { status, _ ->
                when (status) {
                    5 -> {
                        if (type == 1) {
                            this.txInfoBean?.setAccountBound(true)
                        }
                    }

                    6 -> {
                        if (type == 1) {
                            this.txInfoBean?.setAccountBound(true)
                        }
                    }

                    7 -> {
                        this.txInfoBean?.setCaptchaRequired(false)
                    }

                    8 -> {
                        this.txInfoBean?.setPhoneAuthRequired(false)
                    }
                }
            }

        // Type 0 calls doVerifyAndWithdraw, and any other value calls
        // doVerifyAndWithdrawBySelectType. Both receive the argument txInfoBean, while the
        // callback above updates the stored one.
        if(type == 0){
            doVerifyAndWithdraw(txInfoBean)
        }else{
            doVerifyAndWithdrawBySelectType(txInfoBean)
        }
    }

    /**
     * Returns null until startCountdown has run.
     */
    fun getCountdownTimer(): CountDownTimer? {
        return countdownTimer
    }

    fun getCountdownLiveData(): MutableLiveData<Int> {
        return countdownLiveData
    }


    fun getExtraBeanLiveData(): MutableLiveData<EwjlBean> {
        return extraBeanLiveData
    }

    fun getClosedLiveData(): MutableLiveData<Boolean> {
        return closedLiveData
    }


    fun getRemainNumLiveData() : MutableLiveData<Int>{
        return remainNumLiveData
    }

    fun getTimerFinishedLiveData() : MutableLiveData<Boolean>{
        return timerFinishedLiveData
    }
    /**
     * 请求提现额外视频信息
     */
    fun requestExtraVideoInfo(type: String) {
        RequestManager.of(this).requestWithdrawExtraVideoInfo(type, object : Requests.Callback<WithdrawExtraVideoInfo> {
            override fun onFailure(isNetworkError: Boolean, errorCode: Int, errorMsg: String?) {

            }

            override fun onSuccess(data: WithdrawExtraVideoInfo?, errorCode: Int, errorMsg: String?) {
                data?.let {
                    // A null response or an empty or null list leaves both LiveData unchanged.
                    // Otherwise only element 0 is used. The remaining count falls back to 0 and is
                    // published before the bean.
                    if(!it.getData().isNullOrEmpty()){
                        val bean = it.getData()?.get(0)
                        getRemainNumLiveData().value = bean?.getRemain_num() ?: 0
                        getExtraBeanLiveData().value = bean!!
                    }
                }
            }

        })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(message: AdSkipEvent) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(message: ContinueEvent) {
    }
}
