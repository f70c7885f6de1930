/*
 * Builds the outlined countdown labels for spawn points and decides when a running countdown is
 * hidden. createView picks the colour, the maximum box size and the text size from the id: ids
 * 6010 and 6011 each get their own colour, two id sets share larger boxes, and every other id gets
 * the smallest style. shouldHideTimer is called by both countdown classes on every tick. The
 * maximum sizes set here are also used by the overlay to centre each label on its point.
 */
package com.tencent.ehe.zennorio.assistant.monster

import android.content.Context
import android.widget.TextView
import androidx.annotation.MainThread
import com.tencent.ehe.R

object EheMonsterSpawnTimeFactory {

    @MainThread
    fun createView(context: Context, id: Int) : TextView {
        val textView = EheStrokeTextView(context)
        textView.strokeColor = context.resources.getColor(R.color.ehe_black)
        textView.strokeWidth = 0.3f
        // The branches are checked in order, so an id that appears in both sets would take the
        // highPriorityIds style.
        when (id) {
            6010 -> {
                textView.setTextColor(context.resources.getColor(R.color.ehe_down_green))
                textView.maxWidth = context.resources.getDimensionPixelSize(R.dimen.ehe_down_box_width)
                textView.maxHeight = context.resources.getDimensionPixelSize(R.dimen.ehe_down_box_height)
                textView.textSize = 8.0f
            }
            6011 -> {
                textView.setTextColor(context.resources.getColor(R.color.ehe_down_red))
                textView.maxWidth = context.resources.getDimensionPixelSize(R.dimen.ehe_down_box_width)
                textView.maxHeight = context.resources.getDimensionPixelSize(R.dimen.ehe_down_box_height)
                textView.textSize = 8.0f
            }
            in highPriorityIds -> {
                textView.setTextColor(context.resources.getColor(R.color.ehe_baoxiang))
                textView.maxWidth = context.resources.getDimensionPixelSize(R.dimen.ehe_baoxiang_box_width)
                textView.maxHeight = context.resources.getDimensionPixelSize(R.dimen.ehe_baoxiang_box_height)
                textView.textSize = 10.0f
            }
            in rareMonsterIds -> {
                textView.setTextColor(context.resources.getColor(R.color.ehe_monster_evil))
                textView.maxWidth = context.resources.getDimensionPixelSize(R.dimen.ehe_baoxiang_box_width)
                textView.maxHeight = context.resources.getDimensionPixelSize(R.dimen.ehe_baoxiang_box_height)
                textView.textSize = 10.0f
            }
            else -> {
                textView.setTextColor(context.resources.getColor(R.color.ehe_boss))
                textView.maxWidth = context.resources.getDimensionPixelSize(R.dimen.ehe_monster_box_width)
                textView.maxHeight = context.resources.getDimensionPixelSize(R.dimen.ehe_monster_box_height)
                textView.textSize = 6.0f
            }
        }
        return textView
    }

    /**
     * @param leftTime 剩余刷新时间，单位秒
     */
    fun shouldHideTimer(id: Int, leftTime: Int) : Boolean {
        // For example, id 6010 with 15 seconds left is hidden and with 16 is shown. Id 6018 is
        // hidden at 60 seconds. Ids outside these groups are never hidden early, only when the
        // countdown finishes.
        return if ((id == 6010 || id == 6011) && leftTime <= 15) {
            true
        } else if ((id in highPriorityIds || id in rareMonsterIds) && leftTime <= 60) {
            true
        } else {
            false
        }
    }

    /**
     * These sets are filled when the object is initialised, which happens before either function
     * can run, even though they are declared after them.
     */
    private val highPriorityIds = hashSetOf<Int>(6018, 6009)
    private val rareMonsterIds = hashSetOf<Int>(6012, 6022, 60221)
}
