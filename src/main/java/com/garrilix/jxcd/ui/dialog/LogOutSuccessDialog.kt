/*
 * Shows a logout success confirm popup built by XPopup from the dialog_log_out_success layout,
 * with the cancel button hidden. Back presses and outside taps do not close it, so confirming is
 * the only way out.
 */
package com.garrilix.jxcd.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.common.setting.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class LogOutSuccessDialog(context: Context, private val onConfirm: () -> Unit) : CenterPopupView(context) {

    // 点击确定
    private fun confirmAndDismiss(view: LogOutSuccessDialog) {
        view.dismiss()
        // dismiss() runs on this view before onConfirm is called.
        view.onConfirm.invoke()
    }

    override fun show(): BasePopupView {
        // Returns the popup the builder creates, not this instance.
        return XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm(
                        "注销成功", "", "", "",
                        { confirmAndDismiss(this) },
                        null, true,
                        R.layout.dialog_log_out_success
                ).show()
    }
}
