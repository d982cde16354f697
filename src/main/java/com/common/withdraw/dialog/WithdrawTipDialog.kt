/*
 * Full-width dimmed popup telling the user a withdrawal cannot proceed. A tipType of 0 shows the
 * low-balance title and text; any other value shows the daily-limit ones. Both buttons dismiss and
 * then report 0.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.app.App
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class WithdrawTipDialog(
    activity: Activity,
    private val tipType: Int,
    private val onResult: (Int) -> Unit,
) :CenterPopupView(activity){

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_tip

    override fun getMaxWidth() = ScreenUtils.screenWidth(App.context)

    override fun onShow() {
        super.onShow()
        popupContentView.layoutParams.apply {
            // Same stretch as the success popup: screen height plus 100 px.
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
        val binding = DataBindingUtil.bind<DialogWithdrawTipBinding>(popupImplView)
        binding?.let {
            // For example, tipType 0 gives the balance message, while 1 or -1 both give the limit
            // message.
            binding.tvTitle.text = if (tipType==0){"账户红包余额不足"}else{"可提现次数不足"}
            binding.tvDesc.text = if (tipType==0){"赚更多红包再来提现吧~"}else{"今日“极速提现”提现次数已\n用完，明日再来提现吧~"}

            binding.ivClose.setOnClickListener {
                dismiss()
                onResult.invoke(0)
            }

            // Reports the same 0 as the close icon, so the caller cannot tell the two apart.
            binding.btnEnsure.setOnClickListener {
                dismiss()
                onResult.invoke(0)
            }
        }
    }

}
