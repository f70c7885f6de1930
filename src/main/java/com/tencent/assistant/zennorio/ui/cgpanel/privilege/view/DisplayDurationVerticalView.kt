/*
 * Shows the remaining time of a month card as a vertical stack of text views that switches between
 * an expired state and a still-valid state. The layout is inflated once in init, and
 * CountdownHelper is built with this view as its CountdownListener, so the helper's callbacks
 * arrive at updateDuration. updateDuration is marked @MainThread and hides one group of text views
 * while showing the other. The helper is released when the view leaves the window.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.privilege.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.MainThread

import com.tencent.assistant.zennorio.common.utils.DensityUtil

import jf.CountdownListener

import ma.ViewUtils

import s8.LayoutIds
import s8.ResColor
import s8.ResourceIds
import s8.StringIds

/**
 * title: 用于显示月卡时间剩余，垂直布局
 */
class DisplayDurationVerticalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CountdownListener {

    /**
     * Gets this view as its listener; onDetachedFromWindow releases it.
     */
    private val countdownHelper = CountdownHelper(this)

    private val dayTextView: TextView
    private val hourTextView: TextView
    private val lineTextView: TextView
    private val minuteTextView: TextView
    private val expiredTextView: TextView
    private val expiredDesTextView: TextView

    /**
     * Inflating into this FrameLayout must come first, since the findViewById calls below look up
     * children of that inflated layout; each of the six text views then gets font weight 500.
     */
    init {
        LayoutInflater.from(context).inflate(LayoutIds.privilege_month_card_vertical_layout, this)
        dayTextView = findViewById(ResourceIds.time_day_text)
        ViewUtils.setFontWeight(dayTextView, 500)
        hourTextView = findViewById(ResourceIds.time_hour_text)
        ViewUtils.setFontWeight(hourTextView, 500)
        lineTextView = findViewById(ResourceIds.time_line)
        ViewUtils.setFontWeight(lineTextView, 500)
        minuteTextView = findViewById(ResourceIds.time_minute_text)
        ViewUtils.setFontWeight(minuteTextView, 500)
        expiredTextView = findViewById(ResourceIds.time_expired_text)
        ViewUtils.setFontWeight(expiredTextView, 500)
        expiredDesTextView = findViewById(ResourceIds.time_expire_des_text)
        ViewUtils.setFontWeight(expiredDesTextView, 500)
    }

    /**
     * 设置字体大小
     */
    fun setFontSize(fontSizePx: Float) {
        // The value is applied in pixels, so the same number applies to every
        // text view.
        dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePx)
        hourTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePx)
        lineTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePx)
        minuteTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePx)
        expiredTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePx)
        expiredDesTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePx)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countdownHelper.release()
    }

    /**
     * 设置 lineTextView 的上边距
     */
    fun setLineWidth(marginDp: Float) {
        // The cast needs lineTextView's parent to supply MarginLayoutParams, or it throws
        // ClassCastException.
        val layoutParams = lineTextView.layoutParams as ViewGroup.MarginLayoutParams
        // The dp value is converted to pixels, so on a screen with density 2 an argument of 4
        // gives a top margin of 8 px.
        layoutParams.topMargin = DensityUtil.dp2px(context, marginDp.toFloat())
    }

    @MainThread
    override fun updateDuration(day: Long, hour: Long, minute: Long) {
        // The expired branch runs only when day and hour are both zero or below and minute is not
        // -1. With day 0, hour 0, minute 0 it shows the expired text; with day 0, hour 0, minute
        // -1 it falls to the else branch and both text views show the permanent string.
        if (day <= 0 && hour <= 0 && minute.toInt() != -1) { // 的确过期了
            expiredDesTextView.visibility = VISIBLE
            expiredTextView.visibility = VISIBLE
            dayTextView.visibility = GONE
            hourTextView.visibility = GONE
            lineTextView.visibility = GONE
            minuteTextView.visibility = GONE
            // A minute value of exactly 0 gets fixed text; any other value is formatted by
            // countdownHelper.
            if (minute == 0L) {
                expiredDesTextView.text = "00:00已失效"
            } else {
                expiredDesTextView.text =
                    "${countdownHelper.format(totalSeconds = minute)}后失效"
            }
        } else {
            // The hour value fills minuteTextView: white formatted text when above zero, otherwise
            // the permanent string in its own colour.
            if (hour > 0) {
                minuteTextView.text = "${countdownHelper.format(totalSeconds = hour)}后失效"
                minuteTextView.setTextColor(Color.WHITE)
            } else {
                minuteTextView.text = context.getString(StringIds.selection_page_permanent_effective)
                minuteTextView.setTextColor(resources.getColor(ResColor.cg_permanent_effective_text_color))
            }
            // The day value fills hourTextView in the same way; dayTextView's text is not set by
            // this method.
            if (day > 0) {
                hourTextView.text = "${countdownHelper.format(totalSeconds = day)}后失效"
                hourTextView.setTextColor(Color.WHITE)
            } else {
                hourTextView.text = context.getString(StringIds.selection_page_permanent_effective)
                hourTextView.setTextColor(resources.getColor(ResColor.cg_permanent_effective_text_color))
            }
            // Visibility is set after the texts, so the expired views are hidden and the four
            // countdown views are shown.
            expiredDesTextView.visibility = GONE
            expiredTextView.visibility = GONE
            dayTextView.visibility = VISIBLE
            hourTextView.visibility = VISIBLE
            lineTextView.visibility = VISIBLE
            minuteTextView.visibility = VISIBLE
        }
    }
}
