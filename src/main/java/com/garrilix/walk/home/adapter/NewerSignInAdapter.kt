/*
 * Copies the given day list into its own list and draws each day as one TextView that shows its
 * day number and state. The background is picked from the same state.
 */
package com.garrilix.walk.home.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.walk.R

/** The seven sign-in days: signed, today and later days in their own colours. */
class NewerSignInAdapter : RecyclerView.Adapter<NewerSignInAdapter.DayHolder>() {
    private val days = ArrayList<SignInDataHomeBean.DailyGold>()

    class DayHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setData(list: List<SignInDataHomeBean.DailyGold>) {
        days.clear()
        days.addAll(list)
        // Redraws every row, since the whole list is replaced.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DayHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_newer_sign_in, parent, false) as TextView
    )

    override fun getItemCount() = days.size

    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        val day = days[position]
        // Signed takes precedence over today: a day that is both gets the signed label and colour.
        // A day that is neither gets an empty state line.
        val state = if (day.is_signed == 1) "已签" else if (day.is_today) "今天" else ""
        // Example: position 0 is shown as day 1.
        holder.text.text = "第${position + 1}天\n$state"
        holder.text.setBackgroundColor(
            Color.parseColor(if (day.is_signed == 1) "#C8E6C9" else if (day.is_today) "#FFCDD2" else "#EEEEEE")
        )
    }
}
