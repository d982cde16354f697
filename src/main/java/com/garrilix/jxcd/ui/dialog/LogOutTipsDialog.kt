/*
 * Shows an account-cancellation warning as an XPopup confirm popup built from the
 * dialog_log_out_tips layout, with the cancel button visible. Default dismiss rules apply, so only
 * confirming calls onConfirm. Confirming first dismisses this view and then runs the callback.
 */
package com.garrilix.jxcd.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.common.setting.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class LogOutTipsDialog(context: Context, private val onConfirm: () -> Unit) : CenterPopupView(context) {

    // 点击确定
    private fun confirmAndDismiss(view: LogOutTipsDialog) {
        view.dismiss()
        view.onConfirm.invoke()
    }

    override fun show(): BasePopupView {
        // Returns the builder's new popup rather than this instance.
        return XPopup.Builder(context)
                .asConfirm(
                        "注销账号", "您正在操作账户注销申请，15天内您的账号将被注销成功。注销完成后，该设备无法再次注册使用App，账户内所有信息也将被一起清空，请您谨慎操作。",
                        "", "",
                        { confirmAndDismiss(this) },
                        null, false,
                        R.layout.dialog_log_out_tips
                ).show()
    }
}
