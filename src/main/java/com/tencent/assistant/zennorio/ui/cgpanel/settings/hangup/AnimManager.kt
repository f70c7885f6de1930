/*
 * Styles the rows around a selected position in a RecyclerView like a wheel picker. The centre row
 * gets the largest text and full opacity, and rows one and two steps away get smaller text and
 * fade out. Callers pass the snapped centre position after each scroll, and rows that are not laid
 * out are left untouched.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.settings.hangup

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.assistant.zennorio.common.utils.DensityUtil
import app.zennorio.linker.ZennoRioEnv
import res.IdRes

class AnimManager {

    private enum class ItemPosition {
        LEFT, CENTER, RIGHT,
        SECOND_LEFT, SECOND_RIGHT
    }

    companion object {
        /**
         * Pixel sizes are computed once from dp, when the companion is first used, with the
         * application's display density.
         */
        private val centerTextSize = DensityUtil.dpToPx(
            ZennoRioEnv.getApplication(),
            32F
        )

        private val sideTextSize = DensityUtil.dpToPx(
            ZennoRioEnv.getApplication(),
            24F
        )

        private val secondSideTextSize = DensityUtil.dpToPx(
            ZennoRioEnv.getApplication(),
            18F
        )

        /**
         * Exposed so the adapter can give freshly bound rows the outermost style before any scroll
         * restyles them.
         */
        fun getSecondSideTextSize(): Float {
            return secondSideTextSize
        }
    }

    private fun applyItemStyle(
        recyclerView: RecyclerView?,
        position: Int,
        itemPosition: ItemPosition
    ) {
        // Null when that position has no laid-out view, such as position -1 or rows off screen, in
        // which case nothing changes.
        val viewHolder = recyclerView?.layoutManager?.findViewByPosition(position)

        viewHolder?.let {
            val timeText = it.findViewById<TextView>(IdRes.tv_time)

            when (itemPosition) {
                ItemPosition.LEFT, ItemPosition.RIGHT -> {
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sideTextSize)
                    it.alpha = 0.45F
                }

                ItemPosition.CENTER -> {
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize)
                    it.alpha = 1F
                }

                ItemPosition.SECOND_LEFT, ItemPosition.SECOND_RIGHT -> {
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondSideTextSize)
                    it.alpha = 0.25F
                }
            }
        }
    }

    fun updateItemStyles(recyclerView: RecyclerView?, position: Int, alpha: Float) {
        applyItemStyle(recyclerView, position, ItemPosition.CENTER)
        applyItemStyle(recyclerView, position - 1, ItemPosition.LEFT)
        applyItemStyle(recyclerView, position + 1, ItemPosition.RIGHT)

        applyItemStyle(recyclerView, position - 2, ItemPosition.SECOND_LEFT)
        applyItemStyle(recyclerView, position + 2, ItemPosition.SECOND_RIGHT)
    }

}
