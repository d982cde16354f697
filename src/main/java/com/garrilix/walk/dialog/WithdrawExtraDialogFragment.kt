/*
 * Shows a dialog that tracks how many reward videos the user has watched toward an extra
 * withdrawal and, once all are watched, submits that withdrawal. initView sets up the window, the
 * progress list, the close-button timer and the banner, and initData asks the view model for the
 * progress info. createObserver connects the view model's LiveData to handlers, so progress,
 * countdown ticks, bind prompts and the withdraw result all reach the screen through observers
 * rather than return values. refreshProgress rebuilds the step list from the latest bean and picks
 * the action button's label and icon. The action button either starts an ad through a transition
 * dialog or builds a TxInfoBean and requests the withdrawal; a successful result shows a success
 * dialog and closes this one.
 */
package com.garrilix.walk.dialog

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.tixian.BaseWithdrawDialogFragment
import com.common.withdraw.tixian.TxInfoBean
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.common.app.App
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.EwjlBean
import com.garrilix.common.bean.WithdrawExtraProgressBean
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.dialog.CommonDialog
import com.garrilix.common.event.EventConstants
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogWithdrawExtraBinding
import com.garrilix.walk.home.adapter.WithdrawExtraItemAdapter
import com.garrilix.walk.home.viewmodel.WithdrawExtraViewModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.Analytics
import unnamed.AppConfigHolder

/**
 * 额外奖励弹窗
 */
class WithdrawExtraDialogFragment : BaseWithdrawDialogFragment<WithdrawExtraViewModel, DialogWithdrawExtraBinding>() {
    /**
     * needNum and finishNum are copied from the view model's bean in refreshProgress and read
     * later by onSubmitClick and scrollToCurrent. Both stay 0 until the first bean arrives, so a
     * click before then takes the ad branch.
     */
    private var needNum = 0//所需看视频数
    private var finishNum = 0//已完成数
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: WithdrawExtraItemAdapter? = null
    /**
     * This list is reused across refreshes: it is cleared, refilled with new beans and handed to
     * the adapter each time.
     */
    private var progressList = mutableListOf<WithdrawExtraProgressBean>()
    private val recycler get() = mDatabind.recycler

    /**
     * Runs on every extra-bean emission. If videos remain and ksptxtc_qwcan_djs is positive, it
     * starts the view model's countdown, whose ticks relabel the button through
     * onCountdownChanged. If videos remain without that value, it labels the button directly. Once
     * all are watched, it removes the ad icon and switches the button to withdraw.
     */
    private fun refreshProgress() {
        val extraBean = viewModel.getExtraBeanLiveData().value
        this.needNum = extraBean?.needNum ?: 0
        this.finishNum = extraBean?.finishNum ?: 0
        if (finishNum < needNum && AppConfigHolder.appConfig.ksptxtc_qwcan_djs > 0) {
            mDatabind.actionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.small_ad, 0, 0, 0)
            viewModel.startCountdown(AppConfigHolder.appConfig.ksptxtc_qwcan_djs)
        } else if (finishNum < needNum) {
            mDatabind.actionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.small_ad, 0, 0, 0)
            mDatabind.actionTv.text = "去完成"
        } else {
            mDatabind.actionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            mDatabind.actionTv.text = "去提现"
        }

        // There is one entry per required video, so a needNum of 0 gives an empty list.
        progressList.clear()
        for (i in 0 until needNum) {
            val bean = WithdrawExtraProgressBean()
            bean.text = "看第" + (i + 1).toString() + "个视频"
            progressList.add(bean)
        }

        // 0 未开始，1 当前，2 已完成
        progressList.forEachIndexed { index, bean ->
            bean.status = when {
                // Equality is tested first, so the entry at finishNum is the current one. When
                // finishNum equals needNum, no entry is current and all are done. Example: needNum
                // 3 and finishNum 1 give statuses 2, 1, 0.
                index == finishNum -> 1
                index < finishNum -> 2
                else -> 0
            }
        }

        adapter?.setList(progressList)
        // The scroll is posted so that it runs after the recycler has laid out the new list.
        recycler.post { scrollToCurrent() }
    }

    /**
     * Copies the loaded bean into a TxInfoBean with payType 2. Missing strings become empty,
     * missing money becomes 0 and missing bind flags become false.
     */
    private fun submitWithdraw() {
        val extraBean = viewModel.getExtraBeanLiveData().value
        val bean = TxInfoBean().apply {
            withdrawId = extraBean?.withdrawId ?: ""
            captchaId = extraBean?.captchaId ?: ""
            // This requires a loaded bean with both verify flags set; otherwise the !! throws
            // NullPointerException.
            verifyCaptcha = extraBean?.isVerifyCaptcha!!
            verifyPhone = extraBean!!.isVerifyPhone!!
            money = extraBean.money ?: 0f
            type = extraBean.type ?: ""
            verifyMode = extraBean.verifyMode ?: ""
            bindWx = extraBean.bind_wx ?: false
            bindZfb = extraBean.bind_zfb ?: false
            payType = 2
        }

        // These values are set before requestWithdraw is called, so the view model already holds
        // the bean and flags for the steps that follow the request.
        viewModel.useLiveData = true
        viewModel.showPayTypeDialog = true
        viewModel.txInfoBean = bean

        viewModel.requestWithdraw(requireActivity(), bean, 1)
    }

    /**
     * Any value other than -1 is shown as the remaining seconds on the button; for example, 5
     * gives 去完成（5s）. A value of -1 marks the end of the countdown and opens the reward ad without
     * a tap.
     */
    private fun onCountdownChanged(seconds: Int?) {
        if (seconds == null || seconds != -1) {
            mDatabind.actionTv.text = "去完成（" + seconds.toString() + "s）"
        } else {
            viewModel.showRewardAd(requireActivity(), EventConstants.REWARD_COIN)
        }
    }

    /**
     * Withdraws only when at least one video is required and all have been watched. Otherwise it
     * cancels the automatic countdown, so onCountdownChanged does not also launch the ad, and goes
     * through the transition dialog.
     */
    private fun onSubmitClick(view: View) {
        if (needNum > 0 && finishNum >= needNum) {
            //结束去提现
            submitWithdraw()
        } else {
            //结束去完成
            viewModel.getCountdownTimer()?.cancel()
            showAdTransitionDialog("coin")
        }
    }

    /**
     * The account of this pay type is not bound: binding goes through Alipay authorisation (2) or
     * WeChat (1), after which the view model retries.
     */
    private fun showPayBindDialog(payType: Int) {
        // The callback receives the chosen option: 2 starts the authorisation helper, and any
        // other value starts the WeChat bind helper.
        XPopup.Builder(activity).asCustom(PayBindDialog(requireActivity(), payType, {
            if (it == 2) viewModel.startAuthHelper() else viewModel.startWxBindHelper()
        })).show()
    }

    private fun onDialogDismissClick(dialog: CommonDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * 滑到当前视频
     */
    private fun scrollToCurrent() {
        // Keeps the list at the top until finishNum reaches 4. After that, it puts the last
        // finished entry at the top so the current one follows it. Example: a finishNum of 3
        // scrolls to 0, and a finishNum of 5 scrolls to index 4.
        if (finishNum - 2 < 2) {
            layoutManager?.scrollToPositionWithOffset(0, 0)
        } else {
            layoutManager?.scrollToPositionWithOffset(finishNum - 1, 0)
        }
    }

    /**
     * 获取到额外奖励信息后进度展示
     */
    private fun onEwjlChanged(bean: EwjlBean?) {
        // The bean argument is not used; refreshProgress reads the view model's current value
        // itself.
        refreshProgress()
    }

    /**
     * 提现完成回调
     */
    private fun onWithdrawResult(txInfo: TxInfoBean) {
        // A remaining count of 1 is treated as used up by this withdrawal, so the stored sytxcs is
        // set to 0.
        if (viewModel.getRemainNumLiveData().value == 1) {
            AppConfigHolder.appConfig.sytxcs = 0
        }

        // The success dialog is built on the activity, not inside this fragment's view. It is
        // shown first, and then this dialog closes.
        showWithdrawSuccessDialog(txInfo)
        dismissDialog()
    }

    private fun showWithdrawSuccessDialog( withdrawInfo: TxInfoBean) {
        val dialog = CommonDialog(activity, true)
        dialog.setCanceledOnTouchOutside(true)

        val view = View.inflate(activity, R.layout.dialog_withdraw_cash, null)
        val titleTv: TextView = view.findViewById(R.id.titleTv)
        val moneyTv: TextView = view.findViewById(R.id.moneyTv)
        val closeBtnIv: ImageView = view.findViewById(R.id.close_btn)
        val submitBtnTv: TextView = view.findViewById(R.id.submitBtnTv)
        val targetTv: TextView = view.findViewById(R.id.targetTv)
        val tipsTv: TextView = view.findViewById(R.id.tipsTv)
        val topIv: ImageView = view.findViewById(R.id.topIv)
        val desTv: TextView = view.findViewById(R.id.desTv)
        // A payType of 2 selects the Alipay image and record hint; any other value selects the
        // WeChat ones.
        if (withdrawInfo.payType==2){
            topIv.setImageResource(R.mipmap.tx_icon_zfb_blue)
            desTv.text="提现记录可到“支付宝余额”中查看"
        }else{
            topIv.setImageResource(R.mipmap.dialog_icon_wechat_top)
            desTv.text="提现记录可到“微信零钱-零钱记录”中查看"
        }
        titleTv.text = getString(R.string.app_name) + "提现已到账"
        moneyTv.text = "+${withdrawInfo.amount}"
        // A non-empty targetName announces the next withdrawal task. A null or empty one reports
        // that all tasks are done.
        if (!TextUtils.isEmpty(withdrawInfo.targetName)) {
            tipsTv.text = "收到一个新的提现任务"
            targetTv.text = withdrawInfo.targetName
        } else {
            tipsTv.text = "提现任务"
            targetTv.text = "已全部完成"
        }

        closeBtnIv.setOnClickListener { onDialogCancelClick(dialog, it) }
        submitBtnTv.setOnClickListener {
            onDialogDismissClick(dialog, it)
        }

        dialog.setCustomView(view)
        // This check keeps the same dialog from being shown twice.
        if (!dialog.isShowing) {

            dialog.show()
        }
    }

    /**
     * 初始化视频进度列表
     */
    private fun initRecycler() {
        // Both fields stay null until this method runs; refreshProgress and scrollToCurrent reach
        // them only through safe calls.
        layoutManager = LinearLayoutManager(context)
        recycler.layoutManager = layoutManager
        adapter = WithdrawExtraItemAdapter()
        recycler.adapter = adapter
    }

    /**
     * 保存可以提现次数数量
     */
    private fun saveRemainNum(num: Int) {
        // Every emission of the remaining-count LiveData overwrites sytxcs in the shared app
        // config.
        AppConfigHolder.appConfig.sytxcs = num
    }

    override fun createObserver() {
        super.createObserver()
        // The observers use the fragment itself as the lifecycle owner, so they stop delivering
        // once the fragment is destroyed.
        viewModel.getExtraBeanLiveData().observe(this) { onEwjlChanged(it) }
        viewModel.getRemainNumLiveData().observe(this) { saveRemainNum(it) }
        viewModel.getTimerFinishedLiveData().observe(this) { onTimerFinished(it) }
        viewModel.getCountdownLiveData().observe(this) { onCountdownChanged(it) }
        // Null results are dropped; a non-null TxInfoBean finishes the flow.
        viewModel.pendingTxLiveData.observe(this) { it?.let(::onWithdrawResult) }
        // The withdraw flow's steps that it hands to the screen (useLiveData).
        viewModel.selectedPayTypeLiveData.observe(this) { showPayBindDialog(it) }
        // The data these emissions carry is not used here; each emission just starts the next step
        // in the view model.
        viewModel.verifyRequiredLiveData.observe(this) { viewModel.startCaptcha() }
        viewModel.bindRequiredLiveData.observe(this) { viewModel.listenPhoneVerify() }
    }

    override fun enableBackPress(): Boolean {
        return true
    }

    private fun onCloseClick(view: View) {
        dismissDialog()
    }

    override fun initData() {
        super.initData()
        // Requests the extra-reward info. When it arrives, the extra-bean observer passes it on to
        // refreshProgress.
        viewModel.requestExtraVideoInfo("1")
    }

    private fun onDialogCancelClick(dialog: CommonDialog, view: View) {
        dialog.dismiss()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The view model is initialised with the activity before any of the calls below use it.
        viewModel.init(requireActivity())
        // Dims the background to 70% and stretches the window to full height.
        if (dialog != null) {
            val lp = dialog?.window?.attributes!!
            lp.dimAmount = 0.7f
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = lp
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        initRecycler()

        //设置倒计时
        val config = AppConfigHolder.appConfig
        // A ksptxtc_gban_djs of zero or less shows the close button at once. Otherwise the button
        // stays as the layout sets it until the view model's complete timer reports finished to
        // onTimerFinished.
        if (config.ksptxtc_gban_djs <= 0) {
            mDatabind.closeBtn.visibility = View.VISIBLE
        } else {
            viewModel.startCompleteTimer(config.ksptxtc_gban_djs)
        }

        //banner广告
        loadBannerAd(mDatabind.adContainer, BottomADParam(true, "提现页-观看视频进度弹窗", ""))

        mDatabind.closeBtn.setOnClickListener {
            onCloseClick(it)
        }
        mDatabind.actionBtn.setOnClickListener {
            onSubmitClick(it)
        }

        //埋点
        Analytics.getInstance().onEvent(App.instance, "ksptx10yuan_view")
    }

    private fun showAdTransitionDialog(type: String) {
        // The transition dialog's callback starts the reward ad only for type coin, which is the
        // only type passed in from this class.
        XPopup.Builder(activity).let {
            val dialog = ADTransitionDialog(
                requireActivity(),
                activity?.getString(R.string.sending_award_for_you)
            ) {
                if ("coin" == type) {
                    viewModel.showRewardAd(requireActivity(), EventConstants.REWARD_COIN)
                }
            }
            it.asCustom(dialog)
            dialog.show()
        }
    }

    /**
     * 倒计时结束后显示关闭按钮
     */
    private fun onTimerFinished(finished: Boolean?) {
        if (finished == true) {
            mDatabind.closeBtn.visibility = View.VISIBLE
        }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_withdraw_extra
    }

    companion object {
        private var currentInstance: WithdrawExtraDialogFragment? = null
        private var fragmentTag = "WithdrawFragment"

        @JvmStatic
        fun newInstance(): WithdrawExtraDialogFragment {
            currentInstance = WithdrawExtraDialogFragment()
            return currentInstance!!
        }
    }

    fun showDialog(manager: FragmentManager?) {
        if (manager == null) {
            return
        }
        // Shows the instance that newInstance created most recently, under fragmentTag, and does
        // nothing when no manager is given.
        currentInstance?.show(manager, fragmentTag)
    }

    override fun onDetach() {
        super.onDetach()
        Log.e("gaohua", "额外奖励弹窗销毁了...")
        // On detach, the home screen is asked to refresh through EventBus, and the view model's
        // state is cleared.
        EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
        viewModel.clear()

        //埋点
        Analytics.getInstance().onEvent(App.instance, "ksptx10yuan_view")
    }

    /**
     * 展示广告
     */
    fun loadBannerAd(container: FrameLayout?, adParam: BottomADParam) {
        // For ad-free users, the container is hidden and no banner is requested.
        if (App.instance.isAdFree()) {
            container?.gone()
            return
        }
        //展示广告
        val bannerPresenter = BannerAdPresenter.getInstance(activity)
        bannerPresenter.setParams(adParam.isDialog, adParam.module_type, adParam.did)
        bannerPresenter.loadBanner(activity, container)
    }

}
