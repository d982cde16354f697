/*
 * Builds an XPopup centre popup that scales in and ignores taps outside. After SHOW_MS it
 * dismisses itself and then runs the callback. showWithAnimation hands the builder's options to
 * the dialog before showing it. show passes an empty text, which onCreate replaces with the
 * default string.
 */
package com.garrilix.common.dialog

import android.app.Activity
import android.widget.TextView
import com.garrilix.common.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import unnamed.NullaryCallback

/**
 * The short notice shown before a reward video: it shows its text for a moment, closes, then runs
 * the callback (which starts the video).
 */
class ADTransitionDialog(
    private val activity: Activity,
    private val text: String?,
    private val callback: NullaryCallback<Unit>
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_ad_transition

    override fun onCreate() {
        super.onCreate()
        // Null or empty text falls back to sending_award_for_you, so show(), which passes "",
        // always displays that default.
        findViewById<TextView>(R.id.tv_transition).text =
            if (text.isNullOrEmpty()) activity.getString(R.string.sending_award_for_you) else text
    }

    override fun onShow() {
        super.onShow()
        // The delay restarts on each onShow and runs on the view's main-thread handler; the
        // callback runs right after dismiss is requested.
        handler.postDelayed({
            dismiss()
            callback.invoke()
        }, SHOW_MS)
    }

    companion object {
        private const val SHOW_MS = 1500L

        @JvmStatic
        fun show(activity: Activity, callback: NullaryCallback<Unit>) = showWithAnimation(activity, "", callback)

        @JvmStatic
        fun showWithAnimation(activity: Activity, text: String?, callback: NullaryCallback<Unit>) {
            val dialog = ADTransitionDialog(activity, text, callback)
            // asCustom applies the animation and the outside-touch rule to this dialog; its return
            // value is unused, since the same instance is shown next.
            XPopup.Builder(activity).popupAnimation(PopupAnimation.ScaleAlphaFromCenter).dismissOnTouchOutside(false)
                .asCustom(dialog)
            dialog.show()
        }
    }
}
