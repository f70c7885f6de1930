/*
 * Draws a round image button that receives raw touches with a pointer id through handleTouch
 * rather than through normal view touch dispatch. It follows one pointer at a time using active
 * and touchId. It hit-tests against the circle inscribed in its square and calls OnClickEvent on
 * press and release. onDraw stacks a background disc, the centred bitmap, a ring or glow that
 * depends on the pressed, disabled and special state, and up to two centred text lines.
 * specialEnabled sits in the companion object, so one value drives all instances.
 */
package com.tencent.assistant.zennorio.endgame.view.rockerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import logging.Logger2

/**
 * 特殊处理button
 */
class GeneralRoundView protected constructor(context: Context) : AppCompatImageButton(context), TouchHandler {
    var radius = 0
    var edgeColor = 0
    var edgeHighlightColor = 0
    var text1Color = 0
    var text1Size = 0
    var text2Color = 0
    var text2Size = 0
    var text2MarginBottom = 0
    var text1: String? = null
    var text2: String? = null
    /**
     * active is true between an accepted press and its release; touchId is the pointer that made
     * that press and is only compared while active.
     */
    var active = false
    var touchId = 0
    var onClickEvent: OnClickEvent? = null
    /**
     * With toggle set, presses still fire OnClickEvent but leave isPressed unchanged.
     */
    var toggle = false
    var btnPressed = false
    private var paint: Paint = Paint()
    protected var disable = false

    interface OnClickEvent {
        fun onPress()
        fun onRelease()
    }

    /**
     * Returns true for a release that ends this button's press, false when another pointer is
     * ignored, and otherwise the current value of active.
     */
    override fun handleTouch(x: Float, y: Float, action: Int, id: Int): Boolean {
        val actionStr: String = when (action) {
            MotionEvent.ACTION_DOWN -> "down"
            MotionEvent.ACTION_UP -> "up"
            MotionEvent.ACTION_MOVE -> "move"
            MotionEvent.ACTION_CANCEL -> "cancel"
            else -> ""
        }
        val wasActive = active
        val hit = hitTest(x.toInt(), y.toInt())
        Logger2.debug("META_HUB", "x:$x - y:$y - action:$actionStr - id:$id - active: $wasActive - hitTest:$hit")

        // 如果按钮已激活，且不是当前响应的触屏id，且不是取消操作，则直接返回
        if (active && touchId != id && action != MotionEvent.ACTION_CANCEL) {
            return false
        }
        when (action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                // A down event starts a press only if the button is idle and the point hits the
                // circle; a second down on an active button does nothing.
                if (!active && hitTest(x.toInt(), y.toInt())) {
                    if (!toggle) isPressed = true
                    if (onClickEvent != null) {
                        onClickEvent!!.onPress()
                    }
                    invalidate()
                    active = true
                    touchId = id
                }
            }

            // Moves are ignored, so sliding off the circle keeps the button pressed until the
            // pointer lifts.
            MotionEvent.ACTION_MOVE -> {
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL -> {
                // Release does no hit test, so the press ends wherever the pointer lifts, even if
                // the button became hidden or disabled meanwhile.
                if (active) {
                    if (!toggle) isPressed = false
                    if (onClickEvent != null) {
                        onClickEvent!!.onRelease()
                    }
                    invalidate()
                    active = false
                    return true
                }
            }
        }
        return active
    }

    /**
     * 判断坐标是否命中区域
     *
     * @param eventX 事件X坐标
     * @param eventY 事件Y坐标
     * @return 命中区域返回true，否则false
     */
    fun hitTest(eventX: Int, eventY: Int): Boolean {
        // Hidden or disabled buttons never hit, so they cannot start a press.
        if (visibility != VISIBLE || disable) {
            return false
        }
        // Local coordinates, centred at (radius, radius): with radius 50, (90,50) hits (1600 ≤
        // 2500) but the corner (95,95) misses (4050 > 2500).
        return (
            (eventX - radius) * (eventX - radius) +
                (eventY - radius) * (eventY - radius) <=
                radius * radius
            )
    }

    /**
     * 绘制环形
     *
     * @param canvas 画布
     */
    protected fun drawRing(canvas: Canvas, color: Int) {
        paint.reset()
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2f
        // A 2 px stroke centred on radius - 1 spans radius - 2 to radius, so the ring stays inside
        // the view.
        canvas.drawCircle(
            radius.toFloat(), radius.toFloat(), (radius - 1).toFloat(), paint
        )
    }

    /**
     * 绘制填充
     *
     * @param canvas 画布
     */
    protected fun drawGradientFill(canvas: Canvas, color: Int) {
        paint.reset()
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 2f
        // The gradient runs from the centre out to the given colour at the edge.
        val shader = RadialGradient(
            radius.toFloat(),
            radius.toFloat(),
            (radius - 1).toFloat(),
            0x22000000,
            color,
            Shader.TileMode.CLAMP
        )
        paint.setShader(shader)
        canvas.drawCircle(
            radius.toFloat(), radius.toFloat(), (radius - 1).toFloat(), paint
        )
    }

    /**
     * 绘制背景
     *
     * @param canvas 画布
     */
    protected fun drawBackground(canvas: Canvas) {
        paint.reset()
        paint.color = 0x22000000
        paint.style = Paint.Style.FILL
        canvas.drawCircle(
            radius.toFloat(), radius.toFloat(), radius.toFloat(), paint
        )
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT)

        drawBackground(canvas)
        val drawable = this.drawable
        if (drawable != null) {
            // Centres the drawable by its minimum size and uses the current state's drawable for a
            // StateListDrawable; only bitmap drawables are actually painted.
            val d = if (drawable is StateListDrawable) drawable.current else drawable
            val top = radius - d.minimumHeight / 2 + 0f
            val left = radius - d.minimumWidth / 2 + 0f
            val r = RectF(left, top, left + d.minimumWidth, top + d.minimumHeight)
            paint.reset()
            if (d is BitmapDrawable) {
                val b = d.bitmap
                canvas.drawBitmap(b, null, r, paint)
            }
        }

        if (!disable) {
            if (isPressed && !toggle) {
                // With specialEnabled, a pressed button whose text1 is "翻滚" returns here and draws
                // neither ring, glow nor any text.
                if (text1 == "翻滚" && specialEnabled) {
                    return
                }
                drawRing(canvas, edgeHighlightColor)
                drawGradientFill(canvas, edgeHighlightColor)
                paint.reset()
                paint.color = 0x40000000
            } else if (specialEnabled && text1 == "冲刺") {
                drawRing(canvas, edgeHighlightColor)
                drawGradientFill(canvas, edgeHighlightColor)
                paint.reset()
                paint.color = 0x40000000
            } else {
                drawRing(canvas, edgeColor)
                paint.reset()
                paint.color = 0x40000000
            }
        } else {
            // The disabled look uses one fixed colour for the ring, which also becomes the text
            // colour when a text's own colour is not applied.
            drawRing(canvas, 0xF646EF2D.toInt())
            paint.reset()
            paint.color = 0xF646EF2D.toInt()
        }

        var t1h = 0f
        if (text1 != null) {
            paint.color = text1Color
            paint.style = Paint.Style.FILL
            paint.textSize = text1Size.toFloat()
            val dw = paint.measureText(text1)
            val fontMetrics = paint.fontMetrics
            t1h = fontMetrics.descent - fontMetrics.ascent
            // The text1 baseline is the centre line, so the first line sits just above the middle.
            canvas.drawText(
                text1!!,
                radius - dw / 2,
                radius.toFloat(),
                paint
            )
        }

        if (text2 != null) {
            paint.color = text2Color
            paint.style = Paint.Style.FILL
            paint.textSize = text2Size.toFloat()
            val dw = paint.measureText(text2)
            // The second line's baseline sits half of text1's height plus text2MarginBottom below
            // centre; t1h stays 0 when text1 is null.
            val y = radius + t1h / 2 + text2MarginBottom
            canvas.drawText(
                text2!!, radius - dw / 2, y, paint
            )
        }
    }

    fun setBtnOnClickEvent(onClickEvent: OnClickEvent) {
        this.onClickEvent = onClickEvent
    }

    override fun onMeasure(widthMeasureSpace: Int, heightMeasureSpace: Int) {
        super.onMeasure(widthMeasureSpace, heightMeasureSpace)
        // Always a 2 * radius square, whatever the parent asks, which the hit test and all drawing
        // rely on.
        setMeasuredDimension(radius * 2, radius * 2)
    }

    override val viewX: Float
        get() = x
    override val viewY: Float
        get() = y
    val view: View
        get() = this

    companion object {
        /**
         * Shared by every instance; it changes only how "翻滚" and "冲刺" buttons are drawn.
         */
        private var specialEnabled = false
    }
}
