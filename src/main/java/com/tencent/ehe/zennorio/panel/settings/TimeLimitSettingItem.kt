/*
 * Shows a time limit, given in seconds, as hours and minutes in an inflated settings row, and
 * reports taps on the row through an optional listener. createView must run before setTimeLimit or
 * getItemView, because it fills the lateinit view fields they read. A negative limit shows "∞" and
 * hides the hour views.
 */
package com.tencent.ehe.zennorio.panel.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.tencent.ehe.R
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import settingitem.SettingItem
import settingitem.SettingItemData

class TimeLimitSettingItem : SettingItem<TimeLimitSettingItem.TimeLimitClickListener> {
    private lateinit var definitionView: View
    private lateinit var hourTextView: TextView
    private lateinit var hourTextLabel: TextView
    private lateinit var minutesTextView: TextView
    private lateinit var minutesTextLabel: TextView


    fun setTimeLimit(timeLimit: Int) {
        // unlimited
        if (timeLimit < 0) {
            hourTextView.visibility = View.GONE
            hourTextLabel.visibility = View.GONE
            minutesTextView.text = "∞"
            return
        }
        // Minutes are rounded up before hours are taken, so 3599 s gives 60 minutes, then 1 hour
        // and 0 minutes. Likewise, 3661 s gives 62, then 1 hour and ceil(61/60) = 2 minutes.
        val ceilRemain = ceil(timeLimit / secondsPerMinute).toInt()
        val hours = floor(ceilRemain / 60.0).toInt()
        val minutes = max(ceil((timeLimit - hours * secondsPerHour) / secondsPerMinute).toInt(), 0)
        // Visibility is set again on every call, undoing what an earlier unlimited call hid.
        if (hours == 0) {
            hourTextView.visibility = View.GONE
            hourTextLabel.visibility = View.GONE
        } else {
            hourTextView.visibility = View.VISIBLE
            hourTextLabel.visibility = View.VISIBLE
        }
        hourTextView.text = hours.toString()
        // 极限情况:60 -> 1小时0
        minutesTextView.text = min(59, minutes).toString()
    }

    override fun bindData(data: SettingItemData?) {

    }

    override fun getItemView(): View {
        return definitionView
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getSubtitle(): String {
        return ""
    }

    /**
     * The layout is inflated with no parent, so the caller attaches the view returned by
     * getItemView.
     */
    fun createView(context: Context?) {
        val inflater = LayoutInflater.from(context)
        definitionView = inflater.inflate(R.layout.cg_time_limit_setting_item, null)
        hourTextView = definitionView.findViewById(R.id.cg_settings_time_limit_hour)
        hourTextLabel = definitionView.findViewById(R.id.cg_settings_time_limit_hour_label)
        minutesTextView = definitionView.findViewById(R.id.cg_settings_time_limit_minutes)
        minutesTextLabel = definitionView.findViewById(R.id.cg_settings_time_limit_minutes_label)
        definitionView.setOnClickListener {
            clickListener?.onTimeLimitClick()
        }
    }

    /**
     * While this is null, taps on the row do nothing.
     */
    private var clickListener: TimeLimitClickListener? = null
    fun setClickListener(listener: TimeLimitClickListener?) {
        clickListener = listener
    }

    interface TimeLimitClickListener {
        fun onTimeLimitClick()
    }

    // 秒数定义
    private val secondsPerMinute = 60.0
    /**
     * These are Doubles, so dividing an Int second count by them keeps the fraction for ceil.
     */
    private val secondsPerHour = secondsPerMinute * 60
}
