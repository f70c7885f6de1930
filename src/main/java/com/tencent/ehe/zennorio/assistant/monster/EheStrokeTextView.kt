/*
 * Draws its text twice: first as an outline in strokeColor at strokeWidth, then filled in the
 * view's own text colour on top of it.
 */
package com.tencent.ehe.zennorio.assistant.monster

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.widget.TextView

/**
 * 相比于原来的 Android TextView 你同样可以支持这种描边操作。
 */
@SuppressLint("AppCompatCustomView")
class EheStrokeTextView(context: Context?) : TextView(context) {
    var strokeColor = 0
    var strokeWidth = 0f
    private var strokePaint: TextPaint = TextPaint()

    override fun onDraw(canvas: Canvas) {
        val color = textColors
        // This is the view's own paint, so the style changes made here take effect in the
        // super.onDraw calls that follow.
        strokePaint = paint
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.strokeMiter = 10.0f
        setTextColor(strokeColor)

        strokePaint.strokeWidth = strokeWidth;
        super.onDraw(canvas)
        strokePaint.style = Paint.Style.FILL
        // Restores the colour saved before the outline pass.
        setTextColor(color)
        super.onDraw(canvas)
    }
}
