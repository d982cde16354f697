/*
 * Shows a centred popup that offers a fixed-amount withdrawal to Alipay. show builds the popup
 * through PopupHelper and displays it. onCreate binds the layout, writes the configured amount and
 * registers the result observer. A withdraw click needs a logged-in user. If the config flag asks
 * for Alipay sign-in, the click starts AuthHelper first, and its onAlipayBound callback clears the
 * flag and retries; otherwise it calls vm.withdraw directly. The LiveData result either reports
 * the amount and closes the popup or shows a failure toast.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.App
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogTargetWithdrawBinding
import com.garrilix.walk.home.model.LoginViewModel
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.Analytics
import unnamed.AppConfigModel
import unnamed.AuthHelper
import unnamed.AuthListener
import unnamed.LoginChecker
import unnamed.PopupHelper
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class TargetWithdrawDialog(
    private val mActivity: Activity,
    private val withdrawResultListener: (String) -> Unit,
    private val closeListener: () -> Unit
) : CenterPopupView(mActivity), AuthListener {

    companion object {
        @JvmStatic
        fun show(
            mActivity: Activity,
            withdrawResultListener: (String) -> Unit,
            closeListener: () -> Unit
        ) {
            // The dialog is attached with asCustom before show is called, and the popup that show
            // returns goes to onPopupShown.
            PopupHelper.createBuilder(mActivity).apply {
                maxHeight(ScreenUtils.getScreenWidth(mActivity))
                maxWidth(ScreenUtils.getScreenHeight(mActivity))
            }.run {
                TargetWithdrawDialog(
                    mActivity,
                    withdrawResultListener,
                    closeListener
                ).let {
                    asCustom(it)
                    it.show().apply {
                        onPopupShown(this)
                    }
                }
            }
        }

        // Called after the popup has been shown; currently does nothing.
        private fun onPopupShown(popup: BasePopupView) {
        }
    }

    private var binding: DialogTargetWithdrawBinding? = null

    private var authHelper: AuthHelper? = null

    /** Each dialog has its own, so a new dialog doesn't receive an earlier dialog's result. */
    private val vm by lazy { LoginViewModel() }

    /**
     * The popup itself is the lifecycle owner, so results are delivered only while the popup's
     * lifecycle is active. This runs once, from onCreate.
     */
    private fun observeWithdraw() {
        vm.withdrawResult.observe(
            this
        ) { resultBean ->
            onWithdrawResult(resultBean)
        }
    }

    /**
     * A null bean means the withdrawal failed: the user gets a retry toast and the popup stays
     * open. On success, rta_is_tx is set, and a missing money value is reported as "0.00" both to
     * the listener and in the toast.
     */
    private fun onWithdrawResult(resultBean: TargetWithdrawResultBean?) {
        if (mActivity.isDestroyed) {
            return
        }
        if (resultBean != null) {
            Analytics.getInstance().onEvent(
                App.context,
                "1yuanpopup-withdraw-success"
            )
            AppConfigModel.mAppConfigBean.rta_is_tx = true
            withdrawResultListener.invoke(resultBean.money ?: "0.00")
            ToastHelper.showToastMessage("支付宝成功打款${resultBean.money ?: "0.00"}元", true)
            dismiss()
        } else {
            ToastHelper.showToast("支付宝打款失败，请重试")
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_target_withdraw
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        authHelper = AuthHelper(mActivity, this)

        binding?.run {
            handler = ClickHandler()
            // A config value of "1.00" becomes "1.00元", which has length 5. The span then covers
            // index 4 to 5, so only the unit character is drawn at 27dp.
            val money = (AppConfigModel.mAppConfigBean?.rta_money ?: "0.00") + "元"
            val spannable = SpannableString(money).also {
                val length = it.length
                val span = AbsoluteSizeSpan(27, true)

                it.setSpan(
                    span,
                    length - 1,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            this.moneyTv.text = spannable

            val anim = AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
            this.withdrawBtn.animation = anim
        }

        observeWithdraw()
    }

    override fun onShow() {
        super.onShow()
        Analytics.getInstance().onEvent(App.context, "1yuanpopup-show")
    }

    /**
     * An authorization failure only shows a toast; the popup stays open and no withdrawal is
     * attempted.
     */
    override fun onAuthFailed(error: String?) {
        if (mActivity.isDestroyed) {
            return
        }
        ToastHelper.showToast("未授权成功，提现失败")
    }

    /**
     * Clearing isIs_show_zfb_sign_in makes later onWithdraw calls skip authorization and go
     * straight to vm.withdraw.
     */
    override fun onAlipayBound() {
        if (mActivity.isDestroyed) {
            return
        }
        Analytics.getInstance().onEvent(
            App.context,
            "1yuanpopup-alipay-success"
        )
        AppConfigModel.mAppConfigBean.isIs_show_zfb_sign_in = false
        ToastHelper.showToast("绑定支付宝成功")
        vm.withdraw() //重新提现
    }

    /**
     * Set as the binding's handler in onCreate, so the layout calls these methods.
     */
    inner class ClickHandler {
        /**
         * The popup is dismissed before closeListener runs.
         */
        fun onClose() {
            Analytics.getInstance().onEvent(
                App.context,
                "1yuanpopup-close"
            )
            dismiss()
            closeListener.invoke()
        }

        /**
         * A user who is not logged in gets no feedback and no analytics event.
         */
        fun onWithdraw() {
            if (LoginChecker.isLoggedIn().not()) {
                return
            }
            Analytics.getInstance().onEvent(
                App.context,
                "1yuanpopup-withdraw"
            )
            if (AppConfigModel.mAppConfigBean?.isIs_show_zfb_sign_in == true) {
                authHelper?.start()
                return
            }
            vm.withdraw()
        }
    }
}
