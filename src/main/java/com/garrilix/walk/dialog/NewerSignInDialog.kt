/*
 * A center popup lists the daily sign-in rewards, lets the user claim today's reward and switches
 * a calendar reminder on or off. onCreate binds the layout, registers with EventBus, loads a
 * bottom banner and takes the first daily_gold entry flagged is_today as todayGold. A claim either
 * dismisses and hands todayGold to todaySignInCallback, or, when its jlsp_num is 1, requests a
 * reward video and finishes the claim when an AnswerHomeSignInEvent arrives. Switch clicks set
 * remindPending and call checkSwitch, whose callback requests calendar permissions or re-reads the
 * calendar state; SignCalendarRemindEvent also updates the switch.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.SignCalendarRemindEvent
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.app.App
import com.garrilix.common.event.AnswerHomeSignInEvent
import com.garrilix.common.event.EventConstants
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogNewerSignInBinding
import com.garrilix.walk.home.adapter.NewerSignInAdapter
import com.garrilix.walk.utils.calendarutil.SignRemindCalendarUtil
import com.garrilix.walk.widget.GridSpacingItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.DensityUtils
import unnamed.LoginChecker
import unnamed.NullaryCallback
import unnamed.PopupFactory
import unnamed.ScreenUtils
import unnamed.ToastUtils

/**
 * 新人签到弹窗
 */
@SuppressLint("ViewConstructor")
class NewerSignInDialog(
    private val activity: Activity,
    private val bean: SignInDataHomeBean?,
    private var signPermissionsLauncher: ActivityResultLauncher<Array<String>>,
    private val todaySignInCallback: (SignInDataHomeBean.DailyGold) -> Unit,
    private val cancelCallback: () -> Unit,
) : BaseCenterPopup(activity, NullaryCallback(cancelCallback)) {

    /**
     * Set in onCreate from popupImplView and null before that, so every access goes through safe
     * calls.
     */
    private var binding: DialogNewerSignInBinding? = null
    /**
     * Stays null when daily_gold is null, empty or has no today entry, which makes onWithdrawClick
     * stop at its is_today check.
     */
    private var todayGold: SignInDataHomeBean.DailyGold? = null
    /**
     * Created by the first checkSwitch call and reused afterwards.
     */
    private var calendarUtil: SignRemindCalendarUtil? = null
    /**
     * Passed to checkSignRemind; the switch click sets it to true when no reminder exists, and the
     * close-confirm dialog's lambda sets it to false.
     */
    private var remindPending = false // 用户想要开启(true)或关闭(false)日历提醒

    private val itemAdapter by lazy {
        NewerSignInAdapter()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_newer_sign_in
    }

    private fun setupRecycler() {
        binding?.recyclerView?.apply {
            addItemDecoration(GridSpacingItemDecoration(4, DensityUtils.dp2px(4), DensityUtils.dp2px(4), false))
            adapter = itemAdapter
        }
    }

    /**
     * 签到奖励视频
     */
    private fun requestSignReward() {
        val param = RewardVideoParam().apply {
            this.taskId = ""
            this.did = ""
            // The same constant that onAnswerHomeSignInEvent checks, which ties the video event
            // back to this popup's claim.
            this.position = EventConstants.SIGN_IN_EVENT
            this.type = 5000
        }

        requestRewardVideo(param)
    }

    /**
     * 确认关闭提醒日历
     */
    private fun showCloseCalendarDialog() {
        val popupView = PopupFactory.createScaleAlphaPopup(activity)
        // Caps the popup at the screen width minus 80dp converted to pixels.
        popupView.maxWidth(ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(80))
        // The lambda clears remindPending and calls checkSwitch, so the calendar util is asked to
        // remove the reminder.
        val dialog = CloseCalendarConfirmDialog(activity) {
            remindPending = false
            checkSwitch()
        }
        popupView.asCustom(dialog)
        dialog.show()
    }

    /**
     * 签到看视频任务的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerHomeSignInEvent(event: AnswerHomeSignInEvent?) {
        // Events of any other type are ignored.
        if (event?.eventType == EventConstants.SIGN_IN_EVENT) {
            dismiss()
            // Copies bind_zfb from the outer bean, with false when the bean is null, the same step
            // as the direct claim in onWithdrawClick.
            todayGold?.bind_zfb = bean?.bind_zfb ?: false
            todaySignInCallback.invoke(todayGold!!)
        }
    }

    /**
     * 与系统日历同步
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: SignCalendarRemindEvent?) {
        // Ignores events once the activity is destroyed or the popup is dismissed, so no views are
        // updated after that.
        if (activity.isDestroyed || isDismiss()) return
        if (event == null) return
        binding?.run {
            remindSwitch.isChecked = event.result
            remindStatusText.text = if (event.result) "开" else "关"
        }
        ToastUtils.showShortFormatAsync(if (event.result) "已成功添加至日历" else "已从日历中删除")
    }

    override fun onCreate() {
        super.onCreate()

        // Must run before the block below, because every view access goes through binding.
        binding = DataBindingUtil.bind(popupImplView)
        // 注册事件广播
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        loadBannerAd(binding?.bannerLayout, BottomADParam(true, "答题首页签到弹窗底部", ""))

        binding?.apply {
            handler = ClickHandler()

            // The span covers the last two characters, and the true flag makes 43 a dip size
            // rather than pixels.
            val span = SpannableString("登录7日领32")
            span.setSpan(
                AbsoluteSizeSpan(43, true),
                span.length - 2,
                span.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            titleText.text = span

            remindSwitch.apply {
                this.showText = false
                // The starting state comes from the calendar, not from remindPending.
                this.isChecked = SignRemindCalendarUtil.shouldRemind(activity)
                remindStatusText.text = if (isChecked) "开" else "关"
                // The click has already flipped the switch, so both branches set it back; it then
                // changes only when checkSwitch's callback or onSignCalendarRemindEvent reports
                // the real calendar state.
                setOnClickListener {
                    // 判断日历中是否已添加提醒
                    val hasSchedule = SignRemindCalendarUtil.shouldRemind(activity)
                    // 点击之后表示即将要反选选中
                    // hasSchedule为true表示，想要取消日历的提醒， 此时让开关保持在true, 然后显示询问弹窗
                    // hasSchedule为false表示，想要增加日历的提醒，此时让开关保持在false, 然后检查或请求权限。
                    if (hasSchedule) {
                        remindSwitch.isChecked = true
                        showCloseCalendarDialog()
                        return@setOnClickListener
                    }

                    remindSwitch.isChecked = false
                    remindPending = true
                    checkSwitch()
                }
            }

            // 添加按钮动画
            val shake = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            signButton.animation = shake
        }

        setupRecycler()

        // 添加数据
        bean?.daily_gold?.let { days ->
            if (days.isEmpty()) return@let
            // If several entries are flagged as today, only the first one is used.
            val todayList = days.filter { it.is_today }
            if (todayList.isNotEmpty()) {
                todayGold = todayList[0]
                binding?.jlspNum = todayList[0].jlsp_num
            }
            // All days are shown, even when none is flagged as today.
            itemAdapter.setData(days)
        }
    }

    inner class ClickHandler {
        fun onCloseClick() {
            Analytics.getInstance().onEvent(App.PAGE_NAME, "signpopup-close")
            dismiss()
            cancelCallback.invoke()
        }

        fun onWithdrawClick() {
            // A user who is not logged in gets no response, and no analytics event is sent.
            if (!LoginChecker.isLoggedIn()) return
            Analytics.getInstance().onEvent(App.PAGE_NAME, "signpopup-withdraw")
            if (todayGold?.is_today != true) return // 非当天不操作
            if (todayGold?.is_signed == 1) return // 已签到不操作
            // A jlsp_num of 1 takes the reward-video path, and the claim finishes in
            // onAnswerHomeSignInEvent; any other value claims right away below.
            if (todayGold?.jlsp_num == 1) {
                dismiss()
                requestSignReward()
                return
            }

            dismiss()
            todayGold?.bind_zfb = bean?.bind_zfb ?: false
            todaySignInCallback.invoke(todayGold!!)
        }
    }

    /**
     * 与系统日历同步
     */
    fun checkSwitch() {
        // 注册回调通知
        if (calendarUtil == null) {
            calendarUtil = SignRemindCalendarUtil()
        }

        // The callback is replaced on every call, so it always acts on this popup's binding and
        // launcher.
        calendarUtil?.callBack = { controlState ->
            when (controlState) {
                // State 0 starts the request for both calendar permissions through the launcher
                // supplied by the caller.
                0 -> {
                    val permissions = arrayOf(
                        android.Manifest.permission.WRITE_CALENDAR,
                        android.Manifest.permission.READ_CALENDAR
                    )
                    signPermissionsLauncher.launch(permissions)
                }

                else -> {
                    // Any other state re-reads the calendar instead of trusting remindPending, so
                    // the label and switch match what was stored; the toast appears only when a
                    // reminder exists.
                    val hasSchedule = SignRemindCalendarUtil.shouldRemind(activity)
                    if (hasSchedule) {
                        ToastUtils.showShortFormatAsync("已成功添加至日历")
                    }
                    binding?.run {
                        remindStatusText.text = if (hasSchedule) "开" else "关"
                        remindSwitch.isChecked = hasSchedule
                    }
                }
            }
        }

        // remindPending tells the util whether to add the reminder (true) or remove it (false).
        calendarUtil?.checkSignRemind(activity, remindPending)
    }

    override fun onShow() {
        super.onShow()
        // Logs a show event each time the popup appears.
        Analytics.getInstance().onEvent(App.PAGE_NAME, "signpopup-show")
    }
}
