/*
 * Fills each progress row with the item's text, two spaces and a status word, and colours that
 * text by the same status.
 */
package com.garrilix.walk.home.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WithdrawExtraProgressBean
import com.garrilix.walk.R

/** The rows of the video progress list: done, current and not started in their own colours. */
class WithdrawExtraItemAdapter :
    BaseQuickAdapter<WithdrawExtraProgressBean, BaseViewHolder>(R.layout.item_withdraw_extra_progress) {

    override fun convert(holder: BaseViewHolder, item: WithdrawExtraProgressBean) {
        // Only 2 and 1 have their own word and colour; 0, 3 or a negative status all fall to the
        // not-started case.
        val state = when (item.status) {
            2 -> "已完成"
            1 -> "进行中"
            else -> "未开始"
        }
        holder.setText(R.id.progressText, "${item.text}  $state")
        holder.setTextColor(
            R.id.progressText,
            when (item.status) {
                2 -> Color.parseColor("#43A047")
                1 -> Color.parseColor("#E53935")
                else -> Color.parseColor("#9E9E9E")
            }
        )
    }
}
