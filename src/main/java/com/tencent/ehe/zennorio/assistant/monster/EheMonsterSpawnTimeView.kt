/*
 * Overlay that shows one countdown label per spawn point, keyed by the point's design-grid
 * coordinates. postUpdate and clearAll only post work to the view's UI thread, so updates and
 * clears run there in the order they were called. updateSpawnTime either restarts the label
 * already cached for that coordinate or creates a new one. A new label is styled by
 * EheMonsterSpawnTimeFactory, placed using EheCoordinateCalculation, and given its own timer,
 * stored in timers under the same key.
 */
package com.tencent.ehe.zennorio.assistant.monster

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Pair
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.ehe.utils.AALogUtil
import logging.Logger2
import spawn.MonsterSpawnInfo

internal class EheMonsterSpawnTimeView(
    context: Context, attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {
    private val TAG = "MonsterSpawnTimeView"
    private val coordinateCalculation = EheCoordinateCalculation(context)

    /**
     * Labels are keyed by raw coordinates, not by id, so a second id at the same point reuses the
     * first label and keeps its styling.
     */
    private val textViews = HashMap<Pair<Int, Int>, TextView>()
    private val timers = HashMap<Pair<Int, Int>, CountDownTimer>()

    /**
     * Timers are cancelled as well as forgotten; otherwise they would keep ticking against labels
     * that have been removed.
     */
    private fun clearViewsOnMain(view: EheMonsterSpawnTimeView) {
        view.removeAllViews()
        view.textViews.clear()
        view.timers.values.forEach { it.cancel() }
        view.timers.clear()
    }

    private fun updateSpawnTime(id: Int, leftTime: Int, pointX: Int, pointY: Int) {
        AALogUtil.debug(
            TAG,
            "updateData() called with: id = [$id], leftTime = [$leftTime], pointX = [$pointX], pointY = [$pointY]"
        )
        // 以坐标作为缓存 key
        val key = Pair(pointX, pointY)
        if (textViews.containsKey(key)) {
            Logger2.log(TAG, "load cache view point = $key")
            val textView = textViews[key]!!
            if (leftTime <= 0) {
                // 更严谨的做法应该取消倒计时器
                textView.visibility = GONE
            } else {
                textView.text = leftTime.toString() + ""
                // Shown explicitly because an earlier tick, finish or zero update may have set the
                // label to GONE.
                textView.visibility = VISIBLE
                timers[key]?.cancel() // 重置倒计时器
                timers[key] =
                    CachedSpawnCountdown(id, textView, (leftTime * 1000).toLong())
                        .start()
            }
        } else {
            val view = EheMonsterSpawnTimeFactory.createView(context, id)
            view.text = leftTime.toString() + ""

            val point = coordinateCalculation.toScreenPoint(pointX, pointY)
            Logger2.log(TAG, point.toString())
            val params =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // Centres the label on the point using its maximum size. For example, x = 270 with
            // maxWidth 60 gives leftMargin 240.
            params.leftMargin = point!!.x - view.maxWidth / 2
            params.topMargin = point.y - view.maxHeight / 2
            addView(view, params)
            textViews[key] = view
            timers[key] = NewSpawnCountdown(id, view, (leftTime * 1000).toLong())
                .start()
        }
    }

    // 专门给 post 用的参数帮助函数
    private fun updateOnMain(view: EheMonsterSpawnTimeView, info: MonsterSpawnInfo) {
        view.updateSpawnTime(info.id, info.leftTime, info.pointX, info.pointY)
    }

    fun postUpdate(monsterSpawnInfo: MonsterSpawnInfo?) {
        // A null info or an id of 0 is ignored.
        if (monsterSpawnInfo != null && monsterSpawnInfo.id != 0) {
            post { updateOnMain(this, monsterSpawnInfo) }
        }
    }

    fun clearAll() {
        post { clearViewsOnMain(this) }
    }
}
