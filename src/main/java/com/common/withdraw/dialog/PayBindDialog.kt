/*
 * Center popup, capped at screen width, that tells the user a payout channel is not bound yet. A
 * payType of 2 picks the Alipay icon and wording; any other value falls back to WeChat. The bind
 * button hands payType back through onPayTypeSelected and the close icon calls the optional
 * onClose, each followed by dismiss.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawBindPayBinding
import com.garrilix.common.app.App
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class PayBindDialog(
    activity: Activity,
    private val payType: Int,
    private val onPayTypeSelected: (Int) -> Unit,
    private val onClose: (() -> Unit)? = null,) : CenterPopupView(activity){

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_bind_pay

    override fun getMaxWidth() = ScreenUtils.screenWidth(App.context)

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val binding = DataBindingUtil.bind<DialogWithdrawBindPayBinding>(popupImplView)
        // Text and listeners are set only when bind returns a binding, so without one the popup
        // shows the layout's defaults and nothing responds.
        binding?.let {
            binding.payTypeIcon.setImageResource(
                if (payType==2){
                    R.mipmap.withdraw_zfb
                }else{
                    R.mipmap.withdraw_wx
                }
            )
            binding.payTypeText.text = "${if (payType==2){"支付宝"}else{"微信"}}打款失败"

            binding.bindDescText.text = "你的账号当前还未绑定${if (payType==2){"支付宝"}else{"微信"}} \n绑定成功后方可提现～"

            // onClose is optional, so closing with no handler only dismisses.
            binding.closeImage.setOnClickListener {
                onClose?.invoke()
                dismiss()
            }

            binding.bindButton.setOnClickListener {
                onPayTypeSelected.invoke(payType)
                dismiss()
            }
        }
    }

}
