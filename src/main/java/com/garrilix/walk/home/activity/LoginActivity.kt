/*
 * Login screen offering WeChat and Alipay sign-in, a skip button and a protocol checkbox with
 * tappable agreement links. Login callbacks can arrive while the activity is paused, so the
 * resumed flag, together with pendingJump and pendingRtaCheck, defers the jump to HomeActivity
 * until onResume. WeChat login completes through an EventBus BindWXEvent that carries the auth
 * code back to LoginPresenter. A successful Alipay login may first request an RTA target through
 * LoginViewModel; its withdrawResult is observed and passed to onWithdrawResult before the screen
 * goes home.
 */
package com.garrilix.walk.home.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.app.App
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.EventConstants
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ActivityLoginBinding
import com.garrilix.walk.home.model.LoginViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.AlipayLoginCallback
import unnamed.AlipayLoginHelper
import unnamed.AppConfigManager
import unnamed.LocalStore
import unnamed.LoginPresenter
import unnamed.ScreenUtils
import unnamed.StatusBarHelper
import unnamed.ViewClickUtils
import unnamed.WechatLoginCallback

@Route(path = "/b_walk_feed/LoginActivity")
class LoginActivity : BaseDbActivity<LoginViewModel, ActivityLoginBinding>(), AlipayLoginCallback,
    WechatLoginCallback {

    private var loginPresenter: LoginPresenter? = null
    /**
     * True only between onResume and onPause or onStop; goHome runs immediately from a callback
     * only while it is true.
     */
    private var resumed = false
    /**
     * Set when a login succeeds while the activity is not resumed; onResume consumes it and goes
     * home.
     */
    private var pendingJump = false
    /**
     * Set after the RTA withdraw result arrives while the activity is not resumed; onResume
     * consumes it in the same way as pendingJump.
     */
    private var pendingRtaCheck = false
    /**
     * Mirrors the checkbox; WeChat login is refused while it is unchecked if the app requires
     * protocol consent.
     */
    private var protocolChecked = false

    override fun createObserver() {
        // Observed with this activity as lifecycle owner; the result comes from loadRtaTarget,
        // which only the Alipay success path triggers.
        mViewModel.withdrawResult.observe(this) { result ->
            onWithdrawResult(result)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        pendingRtaCheck = false
        pendingJump = false
        // EventBus throws on a second register of the same subscriber, so registration is checked
        // first; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 处理状态栏高度
        setupStatusBar()
        // 配置点击事件
        initClickEvents()
        // 刷新界面信息
        refreshBadge()
        // 初始化登录的 presenter
        loginPresenter = LoginPresenter(this, this)
        AlipayLoginHelper(this, this)

    }

    override fun layoutId(): Int {
        return R.layout.activity_login
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if(isDestroyed ||loginPresenter == null) return
        if (event != null && !TextUtils.isEmpty(event.getCode())) {
            // Only codes tagged with the WeChat login position, the same value the WeChat button
            // passes to requestWechatLogin, are exchanged for a login; empty codes are ignored.
            if (TextUtils.equals(event.getPosition(), "" + EventConstants.WECHAT_LOGIN_POSITION)) {
                loginPresenter?.loginWithCode(event.getCode())
            }
        }
    }

    override fun onDestroy() {
        App.instance.setLoginInProgress(false)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back and Home both leave through goHome, so the user lands on HomeActivity rather than
        // the previous screen.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            goHome()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Both pending cases lead to the same goHome; each flag is cleared first so that a later
        // resume does not navigate again.
        if (pendingJump) {
            pendingJump = false
            goHome()
        } else if (pendingRtaCheck) {
            pendingRtaCheck = false
            goHome()
        }
        LocalStore.put("KEY_IS_JUMP_LOGIN_PAGE", true)
        // Marks login as in progress each time the page is shown; onDestroy and both failure
        // callbacks clear it.
        App.instance.setLoginInProgress(true)
        Analytics.getInstance().onEvent(App.instance ,"loginpage-show")
    }

    override fun onStop() {
        super.onStop()
        resumed = false
    }

    override fun onAlipayLoginFailed(errMsg: String?) {
        if(isDestroyed) return
        pendingJump = false
        App.instance.setLoginInProgress(false)
        ToastHelper.show("支付宝登录失败")
    }

    override fun onAlipayLoginSuccess() {
        if(isDestroyed) return
        AppConfigManager.appConfig.setIs_show_zfb_sign_in(false)
        ToastHelper.show("支付宝登录成功")
        // The RTA branch runs only when the user is an RTA target, has not yet received the RTA
        // payout and the Alipay RTA switch is on; navigation then waits for withdrawResult instead
        // of going home here.
        if (AppConfigManager.appConfig.isIs_rta_target() && !AppConfigManager.appConfig
                .isRta_is_tx() && AppConfigManager.appConfig.isZfb_rta_switch()
        ) {
            pendingRtaCheck = false
            mViewModel.loadRtaTarget()
        } else {
            pendingJump = true
            if (resumed) {
                goHome()
                pendingJump = false
            }
        }
        Analytics.getInstance().onEvent(App.instance, "loginpage-alipay-success")
    }

    override fun onWechatLoginSuccess(bean: WechatBean?) {
        if(isDestroyed) return
        ToastHelper.show("微信登录成功")
        Analytics.getInstance().onEvent(App.instance, "loginpage-wechat-success")
        pendingJump = true
        if (resumed) {
            goHome()
            pendingJump = false
        }
    }

    override fun onWechatLoginFailed(errMsg: String?) {
        if(isDestroyed) return

        pendingJump = false
        App.instance.setLoginInProgress(false)
        ToastHelper.show("微信登录失败")
    }

    private fun setupStatusBar() {
        StatusBarHelper.applyStatusBarHeight(
            mDatabind.flStatusBar,
            ScreenUtils.getStatusBarHeight(this)
        )
    }

    private fun refreshBadge() {
        val appConfig = AppConfigManager.appConfig
        val moneyText = appConfig?.getUserData()?.getNew_money_text() ?: "0.00"
        // A null config or null money text shows "0.00", and a bare "0" is normalized to "0.00";
        // any other text, for example "1.5", is shown unchanged.
        val showText = if (TextUtils.equals(moneyText, "0")) "0.00" else moneyText
        mDatabind.tvNewMoney.setText(showText)
        val shake = AnimationUtils.loadAnimation(this, R.anim.anim_login_badge)
        mDatabind.ivLoginBadge.setAnimation(shake)
        mDatabind.llProtocol.setVisibility(
            if (App.instance.isProtocolNeeded()) View.VISIBLE else View.GONE
        )
        setupAgreementText()
    }

    private fun initClickEvents() = with(ViewClickUtils) {
        mDatabind.dctvWechatLogin.setOnSingleClick {
            pendingJump = false
            App.instance.setLoginInProgress(true)
            Analytics.getInstance().onEvent(App.instance ,"loginpage-wechat-click")
            // Login-in-progress and the click event are recorded before the protocol check, so
            // both are set even when the click is refused.
            if (App.instance.isProtocolNeeded() && !protocolChecked) {
                ToastHelper.show("请先勾选同意协议")
                return@setOnSingleClick
            }

            loginPresenter?.requestWechatLogin(EventConstants.WECHAT_LOGIN_POSITION.toString())

        }
        mDatabind.tvBtnJump.setOnSingleClick {
            Analytics.getInstance().onEvent(App.instance ,"loginpage-skip-click")
            goHome()
        }
        mDatabind.cbProtocol.setOnCheckedChangeListener { _, isChecked ->
            protocolChecked = isChecked
        }

    }


    private fun setupAgreementText() {
        val text = getString(R.string.login_agree_protocol)
        val spannable = SpannableString(text)
        val length = spannable.length
        // 1：用户协议，2：隐私政策
        applyAgreementSpan(spannable, 1, 7, 13)
        applyAgreementSpan(spannable, 2, length - 6, length)
        val textView = mDatabind.tvProtocol
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // hides the tap background.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spannable)
        textView.highlightColor = Color.TRANSPARENT

    }

    private fun applyAgreementSpan(
        spannable: SpannableString,
        position: Int,
        start: Int,
        end: Int
    ) {
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.mainColor)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openAgreementWebView(position)
            }

            // Overrides the default link drawing so the span keeps the main color and shows no
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.mainColor)
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun openAgreementWebView(position: Int) {

        if(isDestroyed) return
        val appConfig = AppConfigManager.appConfig
        // Position 1 opens the user agreement and any other value opens the privacy policy; an
        // empty configured URL falls back to a built-in default.
        val url = if (position == 1) {
            if (TextUtils.isEmpty(appConfig.getProtocol_url())) {
                "https://app.example/xieyi/sdyonghu/index.html?id=381"
            } else {
                appConfig.getProtocol_url()
            }
        } else {
            if (TextUtils.isEmpty(appConfig.getConceal_url())) {
                "https://app.example/xieyi/yinsi/index.html?id=381"
            } else {
                appConfig.getConceal_url()
            }
        }
        val title =
            if (position == 1) "用户协议" else "隐私政策"
        startActivity(
            Intent(this, WebViewActivity::class.java).putExtras(
                bundleOf(
                    "Url" to url,
                    "Title" to title,
                    "Task" to "Login",
                    "isShowClose" to false,
                )
            )
        )
    }

    private fun onWithdrawResult(result: TargetWithdrawResultBean?) {
        if(isDestroyed) return
        // A null result skips the toast and the payout flag, but control still continues to the
        // home navigation below.
        if (result != null) {
            Analytics.getInstance().onEvent(App.instance ,"loginpage-withdraw-success")
            // Recording the payout makes the RTA condition in onAlipayLoginSuccess false on later
            // logins.
            AppConfigManager.appConfig.setRta_is_tx(true)
            ToastHelper.showToast("支付宝成功打款${result.getMoney() ?: "0.00"}元", false)
        }
        pendingRtaCheck = true
        if (resumed) {
            goHome()
            pendingRtaCheck = false
        }
    }

    private fun goHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        // Disables the transition animation; finishing after starting HomeActivity removes the
        // login page from the back stack.
        overridePendingTransition(0, 0)
        finish()
    }
}
