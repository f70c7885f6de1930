/*
 * Draws a translucent rounded overlay and cuts a pie wedge out of it that grows clockwise from
 * twelve o'clock as progress rises. This works as a progress mask over the content underneath.
 */
package com.tencent.ehe.zennorio.download.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CustomCircleView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private var sweepAngle = 200

    fun setProgress(progress: Int) {
        // Integer arithmetic, so 50 gives 180 degrees and 33 gives 11880 / 100 = 118.
        sweepAngle = 360 * progress / 100
        invalidate() // 请求重绘视图
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val paint = Paint()
        // 绘制半透明背景
        paint.color = overlayColor
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), 6f, 6f, paint)
        // 按进度挖空扇形区域
        val arcRect =
            RectF(
                -(0.3f * width),
                -(0.3f * height),
                1.3f * width,
                1.3f * height,
            )
        // DST_OUT removes already drawn pixels where the arc lands, so the swept part shows
        // through.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        canvas.drawArc(arcRect, -90f, sweepAngle.toFloat(), true, paint)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private val overlayColor: Int = Color.argb(150, 43, 43, 43)
}
