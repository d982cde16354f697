package unnamed

import android.os.SystemClock
import android.view.View
import androidx.databinding.BindingAdapter
import com.garrilix.common.R

/**
 * Click throttling for views; it can be applied from code or from data-binding layouts.
 */
object ViewClickUtils {

    // 距上次点击未超过间隔时忽略本次点击，否则记录点击时间并回调
    private fun performSingleClick(
        isShareSingleClick: Boolean?,
        thisView: View,
        singleClickInterval: Long?,
        listener: ValueCallback<View, Unit>,
        clickedView: View
    ) {
        // 共用“分享 View 点击”的 lastSingleClickMillis
        val view = if (isShareSingleClick == true) (ViewActivityUtils.getActivity(thisView)?.window?.decorView ?: thisView) else thisView
        // 获取上次点击时间戳
        val lastSingleClickMillis =
            (view.getTag(R.id.single_click_tag_last_single_click_millis) as? Long) ?: 0L
        // uptimeMillis never jumps back with wall-clock changes. A missing tag counts as 0, so the
        // first click always passes. A layout that sets no interval gets the default 800 ms.
        if (SystemClock.uptimeMillis() - lastSingleClickMillis < (singleClickInterval ?: 800L)) return
        // The time is stored before the listener runs, so a click fired from inside the listener
        // is also dropped.
        view.setTag(
            R.id.single_click_tag_last_single_click_millis, SystemClock.uptimeMillis()
        )
        listener.invoke(thisView)
    }

    @JvmStatic
    @BindingAdapter(
        value = [("singleClickInterval"), ("isShareSingleClick"), ("onSingleClick")], 
        requireAll = false
    )
    /**
     * Kotlin defaults (800 ms, shared) apply to direct calls. requireAll = false lets layouts set
     * any subset of the three attributes.
     */
    fun View.setOnSingleClick(
        singleClickInterval: Long? = 800L, isShareSingleClick: Boolean? = true, listener: ValueCallback<View, Unit>
    ) {
        // With sharing on, all views in one activity read and write one timestamp on the decor
        // view, so a click anywhere blocks the others for the interval.
        setOnClickListener { performSingleClick(isShareSingleClick, this, singleClickInterval, listener, it) }
    }
}
