/*
 * Shows a centred popup saying a payout failed because no account of the given type is bound, with
 * a banner ad at the bottom. onCreate binds the inflated layout, sets the text and icon from
 * accountType, and puts a FailDialogClickHandler into the binding for the layout's click bindings.
 * Both handler methods dismiss the popup first and then run their callback; the bind path passes
 * the stored accountType to typeCallback.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.common.bean.BottomADParam
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogWithdrawFailBinding

/**
 * 提现打款失败弹窗
 */
@SuppressLint("ViewConstructor")
class WithdrawFailDialog(
    activity: Activity,
    private var accountType: Int,
    private val confirmListener: (() -> Unit),
    private val typeCallback: ((Int) -> Unit),
) : BaseCenterPopup(activity, null) {

    private var binding: DialogWithdrawFailBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_fail
    }

    override fun onCreate() {
        super.onCreate()

        binding = DataBindingUtil.bind(popupImplView)

        // Later steps use safe calls on binding, so a null binding skips them and hands
        // loadBannerAd a null container.
        loadBannerAd(binding?.adContainer,BottomADParam(true, "签到打款失败弹窗底部",""))

        binding?.let {

            it.clickHandler = FailDialogClickHandler()

            // An accountType of 2 selects the Alipay text and icon, and any other value selects
            // WeChat.
            it.tvContent.text = if (accountType == 2) "你的账号当前还未绑定支付宝，绑定成功后方可提现~" else "你的账号当前还未绑定微信，绑定成功后方可提现~"
            it.tvTitle.text = if (accountType == 2) "支付宝打款失败" else "微信打款失败"
            val drawable = if (accountType == 2) R.mipmap.icon_zhifubao_156 else R.mipmap.icon_weixin_156
            it.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0)
        }
    }

    inner class FailDialogClickHandler {

        fun onConfirmClick() {
            dismiss()

            confirmListener.invoke()
        }

        /**
         * The popup is dismissed before the callback runs, so any screen the callback opens
         * appears after the popup begins to close.
         */
        fun onBindClick() {
            dismiss()

            typeCallback.invoke(accountType)
        }
    }
}
