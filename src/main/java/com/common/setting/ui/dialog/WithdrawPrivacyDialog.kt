/*
 * Center popup that warns about withdrawing the privacy agreement and puts the app name from
 * resources into its subtitle. The onConfirm callback is reached only from the tvCancel view,
 * while tvConfirm just closes the popup.
 */
package com.common.setting.ui.dialog

import android.content.Context
import android.widget.TextView
import com.common.setting.R
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView

/**
 * 撤回隐私协议确认弹窗
 */
class WithdrawPrivacyDialog(context: Context, private val onConfirm: (Boolean) -> Unit) : CenterPopupView(context) {

    override fun getPopupWidth(): Int {
        return 0
    }
    override fun getPopupHeight(): Int {
        return 0
    }
    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_sub_title).text =
            "如您撤回隐私协议，将无法体验\n ${context.getString(R.string.app_name)}的全部功能"
        // The callback runs before dismiss and always receives true; no path in this class passes
        // false.
        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener {
            onConfirm.invoke(true)
            dismiss()
        }
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            dismiss()
        }
    }

}
