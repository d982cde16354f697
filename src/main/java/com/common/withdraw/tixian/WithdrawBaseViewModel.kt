/*
 * Drives a withdraw request through its prerequisite checks before it calls the server. The two
 * entry points, doVerifyAndWithdraw (mode 0) and doVerifyAndWithdrawBySelectType (mode 1), store
 * txInfoBean and check it by txType. When auth or binding is still missing they start AuthHelper
 * or WxBindHelper; otherwise they pass the bean to handleTxInfo. Each side step (captcha, phone
 * verification, the auth event, bind retry) clears its flag on the stored bean and reruns the
 * stored mode, so the checks repeat until requestWithdraw is reached. init must run first to
 * register with EventBus and build the helpers, and clear unregisters. Progress and failures reach
 * the host through callback state codes and the LiveData fields.
 */
package com.common.withdraw.tixian

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.common.withdraw.dialog.WithdrawTipDialog
import com.common.withdraw.util.YiDunAuthUtil
import com.garrilix.common.app.App
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.WxBindEvent
import com.garrilix.common.helper.ToastHelper
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener

import java.lang.ref.WeakReference

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ActivityUtil
import unnamed.AppLogger
import unnamed.AuthHelper
import unnamed.GsonUtils
import unnamed.HttpClientProvider
import unnamed.WxBindHelper
import unnamed.OnBindFailListener
import unnamed.OnRetryListener
import unnamed.ResultHandler
import unnamed.RouterUtil
import unnamed.ToastUtils
import unnamed.UserManager

/**
 * Open base for withdraw view models; it implements OnBindFailListener and OnRetryListener so the
 * WxBindHelper and AuthHelper built in init, which receive this instance, can report back to it.
 */
open class WithdrawBaseViewModel : BaseViewModel(), OnBindFailListener, OnRetryListener {
    /**
     * Held next to the strong activity field; the captcha configuration and the helper setup in
     * init read the activity through this reference.
     */
    private var activityRef: WeakReference<Activity?>? = null
    /**
     * Stored by both entry points from their optional argument; nothing in this class reads it
     * back.
     */
    var retryType = 0
        private set
    private var authHelper: AuthHelper? = null
    /**
     * Host-supplied sink for state codes. 0 is sent on the cancel and failure paths below, and 5,
     * 7, 8 and 9 are sent as a retry, captcha, phone-auth or non-status-1 withdraw step completes.
     */
    var callback: ((state: Int, data: Any?) -> Unit) = { _, _ -> }
    private var wxBindHelper: WxBindHelper? = null
    /**
     * Set to 0 by doVerifyAndWithdraw and 1 by doVerifyAndWithdrawBySelectType; onRetry,
     * proceedWithdraw and requestWithdraw read it to rerun the same flow.
     */
    var mode = 0
        private set
    var activity: Activity? = null
    private val logTag = "xiaoming"
    private val payTypeLiveData = MutableLiveData<Int>()
    /**
     * Set to the subclass's simple name just before the message auth screen opens, so
     * onUserVerityEvent resumes only the view model that launched it, even when several are
     * subscribed.
     */
    private var authPosition = ""

    var txInfoBean: TxInfoBean? = null
    val verifyRequiredLiveData = MutableLiveData<Boolean?>()
    val bindRequiredLiveData = MutableLiveData<Boolean?>()
    /**
     * Receives the bean after a withdraw whose status was not 1 succeeds, carrying the server's
     * tip texts.
     */
    val pendingTxLiveData = MutableLiveData<TxInfoBean?>()

    //微信绑定
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: WxBindEvent?) {
        Log.e(logTag, "绑定微信成功--simpleName:" + javaClass.simpleName)
        event?.handle()
    }

    fun startAuthHelper() {
        // Each helper start, including the captcha and WxBindHelper paths, first marks
        // authentication as in progress app-wide.
        App.setAuthInProgress(true)
        authHelper?.start()
    }

    //认证成功回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        Log.e(logTag, "认证成功--authPosition:$authPosition")
        // A null event, or one arriving while authPosition names another class or is still empty,
        // is ignored.
        if (event != null && authPosition == javaClass.simpleName) {
            proceedWithdraw()
        }
    }


    fun startCaptcha() {
        App.setAuthInProgress(true);
        // The listener is built once and reused by later captcha runs; it reads txInfoBean when it
        // fires, not when it is built.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) { //显示关闭验证码时的处理，包括通过验证后的关闭、用户手动关闭等
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            AppLogger.info(logTag, "YiDunVerify onClose 用户关闭验证码 ")
                            // A user cancel ends the flow with state 0, while the success and
                            // loading closes only log.
                            callback(0, null)
                        }

                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> AppLogger.info(
                            logTag,
                            "YiDunVerify onClose 校验通过，流程自动关闭 "
                        )

                        Captcha.CloseType.TIP_CLOSE -> AppLogger.info(
                            logTag, "YiDunVerify onClose loading关闭"
                        )

                        else -> {}
                    }
                }

                override fun onError(code: Int, msg: String) { //处理验证码初始化失败，验证码config初始化错误或者验证码组件初始化错误等
                    AppLogger.info(logTag, "YiDunVerify code = $code msg = $msg")
                    // A configuration or init error also ends the flow with state 0.
                    callback(0, null)
                }

                override fun onReady() { //验证码初始化完成，准备完成
                    AppLogger.info(logTag, "YiDunVerify onReady")
                }

                override fun onValidate(
                    result: String,
                    validate: String,
                    msg: String
                ) { //验证码完成验证，会携带结果信息
                    AppLogger.info(
                        logTag,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    // A non-empty validate token goes to the server for checking, and an empty one
                    // is reported as a failed attempt.
                    if (!TextUtils.isEmpty(validate)) {
                        //成功验证
                        AppLogger.info(logTag, "YiDunVerify 验证成功 ")
                        verifyCaptchaResult(validate, txInfoBean?.captchaId ?: "")
                    } else {
                        AppLogger.info(logTag, "YiDunVerify 验证失败 ")
                        this@WithdrawBaseViewModel.reportYiDunVerifyError()
                    }
                }
            }
        }
        // With a null or empty captchaId no captcha is shown and no callback fires.
        if (!TextUtils.isEmpty(txInfoBean?.captchaId)) {
            val captchaId = txInfoBean?.captchaId ?: ""
            // Only a captchaMode equal to the enum name of MODE_CAPTCHA selects that mode; any
            // other value, null included, selects the no-sense mode.
            val isModeCaptcha =
                CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == txInfoBean?.captchaMode
            AppLogger.info(
                logTag,
                "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha"
            )
            val configuration = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                .listener(captchaListener)
                .timeout(10000)
                .debug(App.isDebugMode())
                .build(activityRef?.get())
            Captcha.getInstance().init(configuration).validate()
        }
    }

    private var captchaListener: CaptchaListener? = null//验证码回调
    /**
     * When true, a missing auth or binding is published through selectedPayTypeLiveData for the
     * host to handle, instead of starting the helper here.
     */
    var useLiveData = false


    override fun onBindFail(errMsg: String?) {
        ToastHelper.showToast("绑定失败，请稍后再试！")
        // A failed bind ends the flow with state 0 after the toast.
        callback(0, null)
    }

    fun startWxBindHelper() {
        App.setAuthInProgress(true)
        wxBindHelper?.bind(javaClass.simpleName)
    }


    fun init(activity: Activity) {
        this.activity = activity
        activityRef = WeakReference(activity)
        // The guard lets init run again on the same instance without a second registration, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        activityRef?.get()?.let { activity ->
            YiDunAuthUtil.getInstance().init(activity) {

            }
            // The helpers are created only while the activity is still reachable; before init they
            // are null, and the start methods then only set the in-progress flag.
            wxBindHelper = WxBindHelper(activity, this)
            authHelper = AuthHelper(activity, this)
        }
    }

    open fun clear() {
        Log.e(logTag, "eventbus-unregister:" + javaClass.simpleName)
        // 结束事件订阅
        EventBus.getDefault().unregister(this)
        activity = null
    }


    fun verifyCaptchaResult(validate: String, captchaId: String) {
        // Asks the server to confirm the captcha token for the current user.
        HttpClientProvider.get(this).verifyYiDun(
            UserManager.getInstance().getUid(), validate, captchaId, ResultHandler(
                onSuccess = { response ->
                    if (response != null && response.isResult) {
                        if (txInfoBean != null) {
                            // On confirmation the flag is cleared, state 7 is sent and the mode 0
                            // flow restarts with the stored bean, whichever mode was active; a
                            // null bean does nothing.
                            txInfoBean?.setCaptchaRequired(false);
                            callback(7, null)
                            doVerifyAndWithdraw(
                                txInfoBean
                            )
                        }

                    } else {
                        // A negative answer or a request failure both toast and end with state 0.
                        ToastUtils.showLongFormat("验证失败，请重新验证!")
                        callback(0, null)
                    }

                },
                onFailure = { error ->
                    ToastUtils.showLongFormat("验证失败，请重新验证!")
                    callback(0, null)
                }
            )
        )
    }

    /**
     * Marks the account bound, republishes txType, and reruns whichever flow (mode 0 or 1) was
     * last used.
     */
    override fun onRetry() {
        callback(5, null)
        // With no stored bean only state 5 is sent.
        txInfoBean?.apply {
            setAccountBound(true)
            payTypeLiveData.value = txType
            if (mode == 0) {
                doVerifyAndWithdraw(txInfoBean)
            } else {
                doVerifyAndWithdrawBySelectType(txInfoBean)
            }
        }


    }

    fun doVerifyAndWithdrawBySelectType(txInfoBean: TxInfoBean?, retryType: Int = 0) {
        this.mode = 1
        this.retryType = retryType
        Log.e(logTag, "txInfoBean:" + GsonUtils.toJson(txInfoBean))
        txInfoBean?.let {
            this.txInfoBean = it
            // While showPayTypeDialog is set the dialog is shown first, and the user's choice
            // clears the flag and re-enters here.
            if (showPayTypeDialog) {
                showPayTypeSelectDialog(it.amount.toDouble())
                return
            }
            // Only txType 2 (isVerified) and 1 (isAuthed) have a precondition; any other type, or
            // a satisfied one, falls through to handleTxInfo.
            when (it.txType) {
                2 -> {
                    if (!it.isVerified) {
                        if (useLiveData) {
                            selectedPayTypeLiveData.value = it.txType
                        } else {
                            startAuthHelper()
                        }
                        return

                    }
                }

                1 -> {
                    if (!it.isAuthed) {
                        if (useLiveData) {
                            selectedPayTypeLiveData.value = it.txType
                            return

                        } else {
                            startWxBindHelper()
                            return
                        }

                    }
                }
            }
            handleTxInfo(it)
        }
    }

    /**
     * Status 1 skips every flag. Otherwise only the first raised flag is published, with verify
     * before bind. Example: status 0 with both flags true sets only verifyRequiredLiveData to
     * true, and no request is made.
     */
    private fun handleTxInfo(txInfo: TxInfoBean) {
        if (txInfo.status == 1) {
            requestWithdraw(txInfo)
            return
        }
        if (txInfo.isVerifyRequired) {
            verifyRequiredLiveData.value = txInfo.isVerifyRequired
            return
        }
        if (txInfo.isBindRequired) {
            bindRequiredLiveData.value = txInfo.isBindRequired
            return
        }
        requestWithdraw(txInfo)
    }

    /**
     * Same checks as doVerifyAndWithdrawBySelectType without the pay-type dialog, recorded as mode
     * 0.
     */
    fun doVerifyAndWithdraw(txInfoBean: TxInfoBean?, retryType: Int = 0) {
        this.mode = 0
        this.retryType = retryType
        txInfoBean?.let {
            this.txInfoBean = it
            when (it.txType) {
                2 -> {
                    if (!it.isVerified) {
                        if (useLiveData) {
                            selectedPayTypeLiveData.value = it.txType
                        } else {
                            startAuthHelper()
                        }
                        return
                    }
                }

                1 -> {
                    if (!it.isAuthed) {
                        if (useLiveData) {
                            selectedPayTypeLiveData.value = it.txType
                        } else {
                            startWxBindHelper()
                        }
                        return
                    }
                }
            }


            handleTxInfo(it)
        }

    }


    @SuppressLint("NullSafeMutableLiveData")
    fun requestWithdraw(item: TxInfoBean?) {
        Log.e(logTag, "请求提现---")
        // Kotlin's toString on the nullable fields sends the text "null" when item or the value is
        // null; only type falls back to an empty string.
        HttpClientProvider.get(this)
            .withdraw(
                item?.openId,
                item?.amount.toString(),
                item?.status.toString(),
                item?.type ?: "",
                item?.txType.toString(),
                ResultHandler(
                    onSuccess = { response ->
                        if (item?.status == 1) {
                            // After a status 1 success the stored bean moves to status 2 and,
                            // unless the withdraw is pending, the flow reruns. Example: status 1
                            // succeeds, status becomes 2, and the rerun reaches handleTxInfo,
                            // where the flags are checked before a second request.
                            txInfoBean?.status = 2
                            if (item?.isPendingWithdraw == true) {
                                pendingLiveData.value = true
                            } else {
                                if (mode == 0) {
                                    doVerifyAndWithdraw(
                                        txInfoBean
                                    )
                                } else {
                                    doVerifyAndWithdrawBySelectType(txInfoBean)
                                }
                            }
                        } else {
                            // Any other status ends with state 9: the response takes the item's
                            // txType (1 if absent), and the item takes the server tips, empty when
                            // missing, before it is published.
                            callback(9, null)
                            response?.let {
                                it.txType = item?.txType ?: 1
                            }
                            item?.apply {
                                withdrawTips2 = response?.withdraw_tips2 ?: ""
                                withdrawTips = response?.withdraw_tips ?: ""
                            }
                            pendingTxLiveData.value = item!!
                        }
                    },
                    onFailure = { error ->
                        // A refused withdraw ends the flow; too low a balance (4001) or no
                        // withdraws left (4002) show the tip, other refusals their message.
                        callback(0, null)
                        val act = activity
                        if (act != null && (error.code == 4001 || error.code == 4002)) {
                            // The code maps to the dialog argument: 4001 gives 0 and 4002 gives 1.
                            XPopup.Builder(act).asCustom(WithdrawTipDialog(act, error.code - 4001) {}).show()
                        } else {
                            ToastHelper.showToast(error.errMsg)
                        }
                    }
                )
            )
    }

    //二次提现前 重新验证手机号
    private fun verifyPhone(oldMobile: String, verifyCode: String) {
        // The old mobile and code go straight to the server phone auth.
        authenticatePhone(oldMobile, verifyCode)
    }

    /**
     * Reached from the auth event and from successful phone auth; it clears the phone-auth flag,
     * sends state 8 and reruns the stored mode. With no stored bean it does nothing.
     */
    fun proceedWithdraw() {
        txInfoBean?.apply {
            setPhoneAuthRequired(false);
            callback(8, null)
            if (mode == 0) {
                doVerifyAndWithdraw(
                    txInfoBean
                )
            } else {
                doVerifyAndWithdrawBySelectType(txInfoBean)
            }
        }
    }
    /**
     * Read once per doVerifyAndWithdrawBySelectType call and cleared when the user picks a pay
     * type.
     */
    var showPayTypeDialog = false
    val selectedPayTypeLiveData = MutableLiveData<Int>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val pendingLiveData = MutableLiveData<Boolean>()

    /**
     * Shows the pay-type picker capped at maxMoney, and does nothing once the activity has been
     * cleared.
     */
    private fun showPayTypeSelectDialog(maxMoney: Double?) {
        activity?.let { activity ->
            XPopup.Builder(activity).asCustom(
                WithdrawSelectPayTypeDialog(
                    activity,
                    maxMoney!!
                ) { payType ->
                    if (payType == 0) return@WithdrawSelectPayTypeDialog
                    // A choice of 0 is ignored; any other is stored on the bean, and the dialog
                    // flag drops so that re-entry skips the picker.
                    txInfoBean?.setPayType(payType);
                    showPayTypeDialog = false
                    // 需要验证身份
                    if (payType == 2) {
                        txInfoBean?.let {
                            if (!it.isVerified) {
                                // A picked type whose auth (2) or binding (1) is still missing is
                                // published for the host and stops here; otherwise the select-type
                                // flow re-enters.
                                selectedPayTypeLiveData.value = payType
                                return@WithdrawSelectPayTypeDialog
                            }
                        }
                    }
                    if (payType == 1) {
                        txInfoBean?.let {
                            if (!it.isAuthed) {
                                selectedPayTypeLiveData.value = payType
                                return@WithdrawSelectPayTypeDialog
                            }
                        }
                    }
                    doVerifyAndWithdrawBySelectType(txInfoBean)
                    return@WithdrawSelectPayTypeDialog

                }

            ).show()

        }

    }

    /**
     * Sends the old mobile and code for the current user; success resumes through proceedWithdraw,
     * and failure toasts and ends with state 0.
     */
    fun authenticatePhone(oldMobile: String, verifyCode: String) {
        //身份验证接口
        HttpClientProvider.get(this)
            .authPhone(
                UserManager.getInstance()
                    .getUid(), oldMobile, verifyCode, ResultHandler(
                    onSuccess = { response ->
                        proceedWithdraw()
                    }, onFailure = { error ->
                        ToastUtils.showLongFormat("验证失败，请重新验证!")
                        callback(0, null)
                    }
                )
            )
    }


    private fun onVerifyPhoneFail(mobile: String, verifyCode: String) {
        Log.e(logTag, "onVerifyPhoneFail---")
        // Navigates only while the activity is alive, recording authPosition first so the later
        // auth event is matched to this instance.
        if (ActivityUtil.isAlive(activity)) {
            authPosition = javaClass.simpleName
            val bundle = Bundle()
            bundle.putInt("position", 0)
            RouterUtil.navigate("/b_common/MessageAuthActivity", bundle)
        }
    }

    fun listenPhoneVerify() {
        // If either the mobile or the code is empty, the flow goes to the message auth screen
        // instead of the server check.
        YiDunAuthUtil.getInstance().setPhoneVerifyListener { oldMobile, verifyCode ->
            if (oldMobile.isEmpty() || verifyCode.isEmpty()) {
                onVerifyPhoneFail("", "")
                return@setPhoneVerifyListener
            }
            verifyPhone(oldMobile, verifyCode)
        }
    }

    /**
     * Reports a failed captcha attempt for the current user and acts on the server's answer.
     */
    fun reportYiDunVerifyError() {
        HttpClientProvider.get(this)
            .reportYiDunError(
                UserManager.getInstance().getUid(),
                ResultHandler(
                    onSuccess = { response ->
                        response?.apply {
                            // Once the server says no attempts remain, the flow ends with state 0
                            // and the captcha is torn down, with any exception from destroy caught
                            // and printed.
                            if (isCaptchaVerifyOut) {
                                callback(0, null)
                                try {
                                    Captcha.getInstance().destroy()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }


                            }
                            // The server's text is toasted whenever it is non-empty, whether or
                            // not attempts are exhausted.
                            captchaVerifyOutText?.let { text ->
                                if (text.isNotEmpty()) {
                                    ToastUtils.showLongFormat(text)

                                }
                            }
                        }
                    },
                    onFailure = { error ->
                        ToastHelper.showToast(error.errMsg)
                    }
                )
            )
    }
}
