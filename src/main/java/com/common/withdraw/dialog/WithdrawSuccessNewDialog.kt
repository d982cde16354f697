/*
 * Full-width center popup announcing a payout: the amount with a plus sign, a channel icon (2 for
 * Alipay, otherwise WeChat), HTML text and a message. onCreate dims the window behind it; onShow
 * stretches the content to screen height. The close button reports 0 and the ensure button reports
 * 1, each after dismissing.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.util.Log
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.app.App
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog(
    activity: Activity,
    private var payType: Int,
    private var htmlContent: String,
    private var message: String,
    private var amount: Float,
    private var onResult: (Int) -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_success_new

    override fun getMaxWidth() = ScreenUtils.screenWidth(App.context)

    override fun onShow() {
        super.onShow()
        popupContentView.layoutParams.apply {
            // Content height is screen height plus 100 px, e.g. 2340 becomes 2440, so it covers
            // the full screen.
            height= ScreenUtils.screenHeight(App.context)+100
            popupContentView.layoutParams = this
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.let { dlg ->
            val attributes = dlg.window?.attributes!!
            attributes.dimAmount = 0.7f
            dlg.window?.attributes = attributes
            dlg.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val binding = DataBindingUtil.bind<DialogWithdrawSuccessNewBinding>(popupImplView)
        binding?.let {
            Log.e("gaohua","moneyTv:${binding.tvMoney}")
            // Kotlin formats the Float directly, so 5f shows as "+5.0".
            binding.tvMoney.text = "+$amount"
            binding.tvType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (payType == 2) R.mipmap.icon_success_zfb else R.mipmap.icon_success_wx,
                0,
                0,
                0,
            )
            // htmlContent is parsed as markup after a fixed heading and a <br> line break.
            binding.tvBottomText.text = Html.fromHtml("收到一个新的提现任务<br>$htmlContent")
            binding.tvDesc.text = message
            binding.btnClose.setOnClickListener {
                dismiss()
                onResult.invoke(0)
            }
            binding.btnEnsure.setOnClickListener {
                dismiss()
                onResult.invoke(1)
            }
        }
    }

}
