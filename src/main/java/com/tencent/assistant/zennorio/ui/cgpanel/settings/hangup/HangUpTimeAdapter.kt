/*
 * Feeds an effectively endless vertical list of hour labels that cycle from 1 to 12. The setting
 * view reports the snapped centre position, and the selected hour is derived from it by the same
 * modulo used for the labels.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.settings.hangup

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import logging.Logger2
import res.IdRes
import res.LayoutIds

class HangUpTimeAdapter : RecyclerView.Adapter<HangUpTimeAdapter.TimeViewHolder>() {

    private var selectedIndex = 0

    class TimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every bound row starts with the faded outer style; AnimManager later enlarges the rows
         * near the centre.
         */
        fun bind(time: Int) {
            val timeText = itemView.findViewById<TextView>(IdRes.tv_time)
            timeText.text = time.toString()
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AnimManager.getSecondSideTextSize())
            itemView.alpha = 0.25F
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder {
        Logger2.log("devTime", "onCreateViewHolder")
        val view =
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.time_selector_item, parent, false)
        return TimeViewHolder(view)
    }

    override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
        // Position 1198 gives 1198 % 12 + 1 = 11.
        val timeNum = position % 12 + 1
        Logger2.log("devTime", "onBindViewHolder, position: $position, timeNum: $timeNum")
        holder.bind(timeNum)
    }

    override fun getItemCount(): Int {
        return Int.MAX_VALUE // 无限数据距离设置的够大就行
    }

    // Hours cycle through 1..12 along the endless list
    fun getHangUpHours() : Int {
        // An index of -1, sent when no snap view is found, yields -1 % 12 + 1 = 0.
        return selectedIndex % 12 + 1
    }

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

}
