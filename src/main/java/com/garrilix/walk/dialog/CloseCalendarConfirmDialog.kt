/*
 * Confirmation popup whose layout calls ConfirmClickHandler through data binding: close only
 * dismisses, while confirm dismisses and then runs the listener.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogCloseCalendarConfirmBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.NullaryCallback

/**
 * Center confirmation popup for closing the calendar.
 *
 * Uses an inner class as the layout's click handler.
 */
@SuppressLint("ViewConstructor")
class CloseCalendarConfirmDialog(
    mContext: Context,
    private val confirmListener: NullaryCallback<Unit>
) : CenterPopupView(mContext) {

    private var binding: DialogCloseCalendarConfirmBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_close_calendar_confirm

    override fun onCreate() {
        super.onCreate()
        // Binds the view XPopup inflated from getImplLayoutId, then hands the layout its click
        // handler.
        binding = DataBindingUtil.bind<DialogCloseCalendarConfirmBinding>(popupImplView)
        binding?.clickHandler = ConfirmClickHandler()
    }

    inner class ConfirmClickHandler {
        fun onCloseClick() {
            dismiss()
        }

        fun onConfirmClick() {
            // Dismisses before running the listener, so the listener runs with the popup already
            // closing.
            dismiss()
            confirmListener.invoke()
        }
    }
}
