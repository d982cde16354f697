/*
 * Finishes a rewarded-video flow for the feature that opened it. Callers build the presenter with
 * a fixed callback type, record position, task id and did via setRewardInfo, may set a
 * RewardVideoCallback, then call dispatchCallback. Dispatch either requests a doubled gold reward,
 * answering through the callback, or posts a feature-specific EventBus event. Either way it logs a
 * play-complete analytics event. moduleType maps a callback type and position to the label that
 * moduleName exposes.
 */
package unnamed

import android.app.Activity
import android.util.Log
import com.garrilix.common.app.App
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.RedPackRewardEvent
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.EventConstants
import com.garrilix.common.event.EventMessage
import com.garrilix.common.event.NewUserStateEvent
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.event.RewardFinishEvent
import com.garrilix.common.event.RewardPositionEvent
import com.garrilix.common.event.RewardProgressEvent
import com.garrilix.common.event.RewardTaskEvent
import org.greenrobot.eventbus.EventBus

/**
 * mCallbackType is fixed at construction and drives moduleName, while dispatchCallback takes its
 * type as an argument, so the two differ if a caller passes another value.
 */
class RewardVideoPresenter(val activity: Activity, private val mCallbackType: Int) {

    //对应视频播放入口
    var position: Int = 0
        /**
         * Changes only through setRewardInfo, together with taskId and mDid.
         */
        private set

    var taskId: String = ""
        private set

    /**
     * Sent with uid and taskId in the double-reward request, and is empty rather than null when no
     * value was given.
     */
    private var mDid: String = ""

    val callbackType: Int
        get() = mCallbackType

    private val TAG = RewardVideoPresenter::class.java.simpleName

    /**
     * When null, double-reward results and errors are dropped, apart from the toast on a non-200
     * code.
     */
    private var callback: RewardVideoCallback? = null

    /**
     * Every branch reassigns module_type, so its initial value never survives. An unknown type, or
     * an unlisted position under a position-keyed type, yields "", e.g. moduleType(1000, any
     * position but flip-card) returns "".
     */
    fun moduleType(callbackType: Int,position: Int): String {
        var module_type = "提现界面"
        when (callbackType) {
            1000 -> {
                module_type = when (position) {
                    //翻牌
                    EventConstants.POSITION_FLIP_CARD -> "翻牌"
                    else -> ""
                }
            }
            // Any position other than the new-user double position gets the generic doubling
            // label.
            2000 -> {
                module_type = when (position) {
                    EventConstants.POSITION_NEW_USER_DOUBLE -> "新人好礼翻倍"
                    else -> "翻倍"
                }
            }
            4000 -> {
                module_type = "猜成语"
            }
            5000 -> {
                module_type = when (position) {
                    EventConstants.POSITION_SKIP_1,EventConstants.POSITION_SKIP_2 -> {
                        //提现界面
                        "提现界面"
                    }

                    EventConstants.POSITION_CRAZY_QUIZ -> {
                        //疯狂答题王
                        "疯狂答题王"
                    }

                    EventConstants.POSITION_IDIOM_MONEY -> {
                        "猜成语赚钱快"
                    }

                    EventConstants.POSITION_ADVANCED_SIGN -> {
                        "高级签到"
                    }

                    EventConstants.POSITION_HOME_FLOAT_RED -> {
                        "首页漂浮红包"
                    }

                    EventConstants.POSITION_HUNDRED_CASH -> {
                        "百元现金天天领"
                    }

                    EventConstants.POSITION_RANDOM_WITHDRAW_POPUP -> {
                        "随机提现弹窗"
                    }

                    // The literals 1061 and 1067 sit among named constants. A when takes its first
                    // matching branch, so if a constant above shares one of these values, that
                    // constant's label wins.
                    1061 -> {
                        "提现激励视频任务弹窗"
                    }

                    EventConstants.POSITION_WITHDRAW_BANNER -> {
                        "提现界面随机提现banner"
                    }

                    EventConstants.POSITION_WITHDRAW_SIGN -> {
                        "提现界面随机提现签到"
                    }
                    EventConstants.POSITION_HOME_ALIPAY -> {
                        "首页支付宝领现金"
                    }
                    EventConstants.POSITION_WITHDRAW_EARN_NOW -> {
                        "提现页-立即赚钱"
                    }
                    1067 -> {
                        "首页新人提现任务"
                    }

                    EventConstants.POSITION_EXTRA_REWARD_A, EventConstants.POSITION_EXTRA_REWARD_B -> {
                        "额外奖励视频"
                    }
                    else -> ""
                }
            }
            7000 -> {
                module_type = "流量兑换"
            }
            11000 -> {
                module_type = "新人好礼"
            }
            14000 -> {
                module_type = "红包雨界面"
            }
            // Both types get one label here but dispatch differently: 19000 posts a
            // RedPackRewardEvent, while 15000 posts nothing.
            15000, 19000 -> {
                module_type = "随机红包任务"
            }
            16000 -> {
                module_type = "刷视频翻倍领取"
            }
            17000 -> {
                module_type = "退出App红包"
            }
            21000 -> {
                module_type = when (position) {
                    YunDongEvent.POSITION_RED -> "微信红包_仪表盘"
                    YunDongEvent.POSITION_RED_TWICE -> "二次微信红包_仪表盘"
                    YunDongEvent.POSITION_STEP -> "步数兑换红包_仪表盘"
                    YunDongEvent.POSITION_RED_ZFB -> "支付宝红包_仪表盘"
                    YunDongEvent.POSITION_STEP_TWICE -> "二次步数兑换红包_仪表盘"
                    else -> ""
                }
            }
            22000 -> {
                module_type = "红包群界面"
            }
            else -> {
                module_type = ""
            }
        }
        // Logs on every call, so each read of moduleName also writes a debug line.
        Log.d(TAG, "setModuleType  module_type = $module_type callBackType = $callbackType")
        return module_type
    }

    /**
     * Recomputed on each read from the current position, so it follows the latest setRewardInfo
     * call.
     */
    val moduleName:String get() = moduleType(mCallbackType,position)


    /**
     * A null taskId or did is stored as an empty string, keeping both non-null for the reward
     * request.
     */
    fun setRewardInfo(position: Int, taskId: String?, did: String?) {
        this.position = position
        this.taskId = taskId ?: ""
        mDid = did ?: ""
        AppLogger.i(TAG, "Position = $position taskId = ${this.taskId}")
    }

    fun setCallback(callback: RewardVideoCallback?) {
        this.callback = callback
    }

    /**
     * Runs only while the activity is valid; otherwise nothing is requested and the callback is
     * never told. On failure it shows a generic error and ignores a null bean. Code 200 grants the
     * reward tagged "double"; any other code toasts and reports bean.msg.
     */
    private fun requestDoubleReward() {
        AppLogger.d(TAG, "---------- did =$mDid mTaskId = $taskId")
        if (ActivityUtil.isActivityValid(activity)) {
            GoldRewardRequest(object : DataLoadCallback<GoldBean> {
                override fun onFail(errMsg: String, code: Int) {
                    callback?.showError("网络错误、请稍后重试")
                }

                override fun onSuccess(bean: GoldBean?, code: Int) {
                    if (bean == null) {
                        return
                    }
                    if (code == 200) {
                        callback?.onRewardGranted(bean, "double")
                    } else {
                        ToastUtils.showShortFormat(bean.msg)
                        callback?.showError(bean.msg)
                    }
                }
            }).request(UserManager.getInstance().uid, mDid, taskId)
        }
    }

    fun dispatchCallback(callbackType: Int, position: Int, moduleType: String?, adType: String?) {
        // Cleared before any branch runs, so the flag resets even for types with no matching
        // branch.
        App.instance.setRewardShowing(false)
        AppLogger.d(TAG, "setCallback type = $callbackType mPosition = $position")
        // Only 2000 makes a network request. Each other handled type posts one EventBus event, and
        // unlisted types such as 1000 or 15000 post nothing.
        when (callbackType) {
            2000 -> {
                requestDoubleReward()
            }
            4000 -> {
                EventBus.getDefault().post(
                    RewardEvent(RewardEvent.TYPE_GUESS_WORD, position)
                )
            }
            5000 -> {
                EventBus.getDefault().post(RewardEvent(5000, position))
            }
            7000 -> {
                EventBus.getDefault().post(RewardEvent(7000, position))
            }
            8000 -> {
                EventBus.getDefault().post(RewardPositionEvent(position))
            }
            9000 -> {
                EventBus.getDefault().post(EventMessage(true, "ad", EventConstants.POSITION_AD, ""))
            }
            11000 -> {
                EventBus.getDefault().post(NewUserStateEvent(false))
            }
            // 11000 and 11001 post the same event type and differ only in its boolean flag.
            11001 -> {
                EventBus.getDefault().post(NewUserStateEvent(true))
            }
            // These four types and 22000 post the same RewardTaskEvent, built from moduleType and
            // position.
            12000, 13000, 14000, 18000 -> {
                EventBus.getDefault().post(RewardTaskEvent(moduleType, position))
            }
            16000 -> {
                EventBus.getDefault().post(RewardProgressEvent(position, 1, true))
            }
            17000 -> {
                EventBus.getDefault().post(RewardFinishEvent())
            }
            19000 -> {
                EventBus.getDefault().post(RedPackRewardEvent(position,"adReward"))
            }
            // Ignores the position argument and always reports the flow reward task position with
            // a count of 1.
            20000 -> {
                EventBus.getDefault().post(
                    HomeRewardVideoTaskEvent(
                        moduleType,
                        HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK,
                        1
                    )
                )
            }
            21000 -> {
                EventBus.getDefault().post(
                    YunDongEvent(
                        moduleType,
                        true, position
                    )
                )
            }
            22000 -> {
                EventBus.getDefault().post(RewardTaskEvent(moduleType, position))
            }
        }
        // Recorded after every dispatch, handled or not, and split by whether AdIdProvider reports
        // an old user.
        Analytics.getInstance().onEvent(
            App.instance,
            "count_reward_video_play_complete",
            if(AdIdProvider.isOldUser()) "old" else "new"
        )
        AppLogger.d(TAG, "rewardVideoAd Callback")
    }
}
