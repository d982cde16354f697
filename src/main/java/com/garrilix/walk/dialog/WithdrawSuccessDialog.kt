/*
 * Shows a centred popup confirming a withdrawal. Its colours and icons depend on platform (1
 * versus any other value), and its action image depends on type. onCreate normalises an amount of
 * "0", binds the layout, fills the views, and then calls updateAmountText. That method rebuilds
 * the amount with two decimals and draws rounded boxes behind some of its characters. The click
 * handler dismisses the popup and passes closeListener true only on confirm with type 0 when
 * SignRemindCalendarUtil.shouldRemind returns false. The companion show builds the popup through
 * PopupBuilderUtil with a height cap.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import com.garrilix.walk.widget.RoundBackgroundSpan
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.bean.BottomADParam
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogWithdrawSuccessBinding
import com.garrilix.walk.utils.calendarutil.SignRemindCalendarUtil
import unnamed.ActivityUtil
import unnamed.PopupBuilderUtil
import unnamed.dp

/**
 * 提现
 */
@SuppressLint("ViewConstructor")
class WithdrawSuccessDialog(
    private val mActivity: Activity,
    private var amount: String?,
    //页面类型
    private val type: Int,
    //1-微信 2-支付宝
    private val platform: Int,
    private val closeListener: (Boolean) -> Unit
) :
    BaseCenterPopup(mActivity) {

    private var binding: DialogWithdrawSuccessBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success
    }

    override fun onCreate() {
        super.onCreate()

        binding = DataBindingUtil.bind(popupImplView)

        // Only the exact string "0" is replaced here; a value such as "0.0" is padded later,
        // inside updateAmountText.
        if (TextUtils.equals(amount, "0")) {
            amount = "0.00"
        }
        loadBannerAd(binding?.adContainer,BottomADParam(true, "答题首页支付宝提现成功弹窗底部",""))

        binding?.let {
            it.clickHandler = SuccessDialogClickHandler()

            if (platform == 1) {
                it.layoutContent.setBackgroundResource(R.drawable.bg_wechat_withdraw)
                it.tvPlatform.text = "微信提现"
                it.tvPlatform.setTextColor(Color.parseColor("#2FC422"))
                it.ivPlatform.setImageResource(R.mipmap.icon_withdraw_wechat)
            } else {
                it.layoutContent.setBackgroundResource(R.drawable.bg_alipay_withdraw)
                it.tvPlatform.text = "支付宝提现"
                it.tvPlatform.setTextColor(Color.parseColor("#1A8EFB"))
                it.ivPlatform.setImageResource(R.mipmap.icon_withdraw_alipay)
            }
            // The tip shows amount as it stands after the "0" check, not the padded form built in
            // updateAmountText, so "5" reads as 5元 here.
            it.tvTip.text = Html.fromHtml("恭喜成功提现<font color='#FEDC32'>" + amount + "元</font>", Html.FROM_HTML_MODE_LEGACY)
            it.ivAction.setImageResource(
                when (type) {
                    1 -> R.mipmap.btn_tomorrow_take
                    2, 3 -> R.mipmap.btn_take_jxtx
                    4 -> R.mipmap.btn_continue_earn
                    else -> R.mipmap.btn_alert_tomorrow
                }
            )
        }

        updateAmountText()
    }


    /**
     * 更新金额文案style
     */
    private fun updateAmountText() {
        // Worked cases: "5" becomes "5.00", "5.5" splits to a one-digit fraction and becomes
        // "5.50", and "5.55" or "12.345" are kept unchanged.
        val amountText = if (amount?.contains(".") == true) {
            val array = amount?.split(".")
            val length = array?.get(1)?.length
            // 只有一位小数时补齐两位
            if (length == 1) amount + "0" else "$amount"
        } else {
            "$amount.00"
        }

        val spannableString = SpannableString(amountText)
        val textLength = spannableString.length

        val moneyNumberColor = if (platform == 1) {
            context.getColor(R.color.color_22AC1A)
        } else {
            context.getColor(R.color.color_0077E6)
        }
        val boxHeight = 24.dp
        val boxPadding = 4.dp
        val boxMargin = 3.dp

        // Each span covers one character counted from the end. For "12.50" (length 5), boxes go on
        // index 1 ('2'), 3 ('5') and 4 ('0'). The dot at index 2 and the leading '1' stay plain.
        if (textLength >= 4) {
            val span = RoundBackgroundSpan(moneyNumberColor,boxMargin,0,boxHeight,boxPadding)
            spannableString.setSpan(span, textLength - 4, textLength - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (textLength >= 2) {
            val span = RoundBackgroundSpan(moneyNumberColor,boxMargin,0,boxHeight,boxPadding)
            spannableString.setSpan(span, textLength - 2, textLength - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (textLength >= 1) {
            val span = RoundBackgroundSpan(moneyNumberColor,boxMargin,0,boxHeight,boxPadding)
            spannableString.setSpan(span, textLength - 1, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding?.tvAmount?.text = spannableString
    }

    inner class SuccessDialogClickHandler {

        fun onConfirmClick() {
            dismiss()

            // True is reported only for type 0 when no sign-in reminder is due; every other
            // confirm reports false.
            if (type == 0 && !SignRemindCalendarUtil.shouldRemind(mActivity)) {
                closeListener.invoke(true)
            } else {
                closeListener.invoke(false)
            }
        }

        /**
         * Closing always reports false, whatever the type.
         */
        fun onCloseClick() {
            dismiss()
            closeListener.invoke(false)
        }
    }

    companion object{
        @JvmStatic
        fun show(mActivity: Activity, amount: String?, type: Int, platform: Int, closeListener: (Boolean) -> Unit){
            val builder = PopupBuilderUtil.newBuilder(mActivity)
            // The popup height is capped at ActivityUtil.popupMaxHeight for this activity.
            builder.maxHeight(ActivityUtil.popupMaxHeight(mActivity))
            // The trailing lambda only forwards the flag. The apply block hands the new view to
            // the builder as its custom content before show is called.
            val view = WithdrawSuccessDialog(mActivity, amount, type, platform){
                closeListener.invoke(it)
            }
                .apply {  builder.asCustom(this) }
            view.show()
        }
    }

}
