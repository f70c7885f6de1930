/*
 * Draws a joystick made of a dark base disc, W/A/S/D letters, a glowing arc and arrow aimed at the
 * current angle, and a movable knob. The base class's touch callbacks move the knob inside a
 * circle of radius ringRadius and report the angle, the offset from centre and a status to
 * AngleUpdateListener. The field currentAngle is shared by touch handling and drawing, and -1.0 in
 * it means idle, which hides the arc and arrow. readAttributes must run before initTouchRegion,
 * because the touch circle is built from radius and knobRadius.
 */
package com.tencent.assistant.zennorio.endgame.view.rockerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.util.AttributeSet
import logging.Logger2
import resources.ResColor
import resources.RockerViewStyleable
import kotlin.math.cos
import kotlin.math.sin

/**
 * 带 W/A/S/D 方向标识的摇杆
 *
 */
class AEDFHJoystickView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RockerView(context, attrs, defStyleAttr) {

    /**
     * One Paint serves every drawing step, and each step resets or overwrites the fields it needs,
     * so a shader left by one step must be cleared by the next.
     */
    private val paint: Paint = Paint()
    private var fillColor: Int = 0
    private var center: Point? = null
    private var radius: Int = 0

    private var knobRadius: Int = 0
    /**
     * ringRadius is the farthest the knob centre may travel, so the knob never leaves the base:
     * the defaults radius 200 and knob 100 give 100.
     */
    private var ringRadius: Int = 0

    private var knobX: Float = 0.toFloat()
    private var knobY: Float = 0.toFloat()
    /**
     * Angle in degrees, used directly as a canvas arc angle, where 0 points right and angles grow
     * clockwise because y grows downward; -1.0 is the idle marker.
     */
    var currentAngle = 0.0

    private var angleUpdateListener: AngleUpdateListener? = null
    private var keyUpdateListener: KeyUpdateListener? = null
    private var touchRegion: Region? = null

    /**
     * Order matters: the touch region and centre depend on the radii read from attributes.
     */
    init {
        readAttributes(context, attrs)
        initTouchRegion()
    }

    fun setAngleUpdateListener(listener: AngleUpdateListener?) {
        angleUpdateListener = listener
    }

    fun setKeyUpdateListener(listener: KeyUpdateListener?) {
        keyUpdateListener = listener
    }

    private fun drawKeyLabels(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.color = 0x73FFFFFF // 设置为白色
        paint.textSize = 42f
        paint.textAlign = Paint.Align.CENTER
        paint.shader = null

        // 固定 W/S/A/D 的绘制位置（相对于中心的偏移量）
        val offset = radius - 30 // 偏移量，确保文本不超出摇杆边缘
        // Subtracting the mean of descent and the negative ascent moves each baseline so the
        // letter's middle lands on its target; with the default radius of 200, letters sit 170 px
        // from the centre.
        val textOffset = (paint.descent() + paint.ascent()) / 2

        // 绘制 W（上方）
        canvas.drawText("W", center!!.x.toFloat(), center!!.y - offset - textOffset, paint)
        // 绘制 A（左方）
        canvas.drawText("A", center!!.x - offset.toFloat(), center!!.y - textOffset, paint)
        // 绘制 S（下方）
        canvas.drawText("S", center!!.x.toFloat(), center!!.y + offset - textOffset, paint)
        // 绘制 D（右方）
        canvas.drawText("D", center!!.x + offset.toFloat(), center!!.y - textOffset, paint)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, RockerViewStyleable.joystickAttrs)

        // Defaults are a radius of 200 px and a knob of half the radius when the attributes are
        // absent.
        radius = a.getDimensionPixelSize(RockerViewStyleable.joystickRadius, 200)
        knobRadius = a.getDimensionPixelSize(RockerViewStyleable.joystickKnobRadius, radius / 2)
        fillColor =
            a.getColor(RockerViewStyleable.joystickKnobColor, resources.getColor(ResColor.joystickKnob))
        a.recycle()
    }

    private fun initTouchRegion() {
        ringRadius = radius - knobRadius
        center = getCenterPoint()
        knobX = center!!.x.toFloat()
        knobY = center!!.y.toFloat()

        // This square bounds the circle and serves as the clip for setPath, so the region is
        // exactly the pixels inside the ring circle.
        val rect = Region(
            center!!.x - ringRadius,
            center!!.y - ringRadius,
            center!!.x + ringRadius,
            center!!.y + ringRadius
        )
        val region = Path()
        region.addCircle(
            center!!.x.toFloat(),
            center!!.y.toFloat(),
            ringRadius.toFloat(),
            Path.Direction.CW
        )
        touchRegion = Region()
        touchRegion!!.setPath(region, rect)
        // The view starts idle, so no direction indicator is drawn before the first touch.
        currentAngle = -1.0
    }


    private fun resetKnob() {
        currentAngle = -1.0
        knobX = center!!.x.toFloat()
        knobY = center!!.y.toFloat()
        invalidate()
    }

    private fun notifyAngleUpdate(angle: Double, deltaX: Int, deltaY: Int, status: Int) {
        currentAngle = angle
        angleUpdateListener?.onAngleUpdate(angle, deltaX, deltaY, status)
    }

    private fun moveKnob(x: Float, y: Float) {
        // Inside the circle the knob follows the finger; outside it, the touch vector is scaled
        // down to ringRadius.
        if (touchRegion!!.contains(x.toInt(), y.toInt())) {
            knobX = x
            knobY = y
        } else {
            // 超出可移动区域时，将摇杆限制在圆环边缘
            val dx = x - center!!.x
            val dy = y - center!!.y
            val distance = Math.sqrt((Math.pow(dx.toDouble(), 2.0) + Math.pow(dy.toDouble(), 2.0)))
                .toFloat()
            // Example: centre (200,200), ringRadius 100, touch (400,200) gives dx 200 and distance
            // 200, so the knob sits at (300,200).
            knobX = center!!.x + (dx * ringRadius.toFloat() / distance)
            knobY = center!!.y + (dy * ringRadius.toFloat() / distance)
        }
        invalidate()
    }

    override fun onTouchDown(x: Float, y: Float, angle: Double) {
        moveKnob(x, y)
        val center = getCenterPoint()
        // The offsets come from the raw touch point, not the clamped knob, so they can exceed
        // ringRadius; the status is 1 for down, 0 for move and -1 for up.
        notifyAngleUpdate(angle, x.toInt() - center.x, y.toInt() - center.y, 1)
    }

    override fun onTouchMove(x: Float, y: Float, angle: Double) {
        moveKnob(x, y)
        val center = getCenterPoint()
        notifyAngleUpdate(angle, x.toInt() - center.x, y.toInt() - center.y, 0)
    }

    override fun onTouchUp(x: Float, y: Float, angle: Double) {
        // The knob snaps back and a redraw is requested before the listener gets the final offset
        // with status -1.
        resetKnob()
        val center = getCenterPoint()
        notifyAngleUpdate(angle, x.toInt() - center.x, y.toInt() - center.y, -1)
    }


    /**
     * 绘制底盘、激活指示扇区及 W/A/S/D 字母
     */
    protected fun drawActiveIndicator(canvas: Canvas) {
        paint.reset()
        paint.color = 0x40000000
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 2f
        canvas.drawCircle(center!!.x.toFloat(), center!!.y.toFloat(), (radius - 1).toFloat(), paint)

        // When idle or inactive, only the base disc and the letters are drawn.
        if (currentAngle == -1.0 || !active) {
            drawKeyLabels(canvas)
            return
        }

        paint.color = 0xB3FFE038.toInt()
        paint.strokeWidth = 5f
        paint.style = Paint.Style.STROKE
        Logger2.log("AEDFHJoystickView", "Center: (${center!!.x}, ${center!!.y}), Radius: $radius")

        // The arc spans 75° centred on currentAngle: 90 gives 52.5° to 127.5°, which is the bottom
        // of the view in screen coordinates.
        val sweepAngle = 75f
        val halfAngle = sweepAngle / 2
        // The oval is inset 2 px so the 5 px stroke stays near the base disc's edge.
        val oval = RectF(
            (center!!.x - radius + 2).toFloat(), (center!!.y - radius + 2).toFloat(),
            (center!!.x + radius - 2).toFloat(), (center!!.y + radius - 2).toFloat()
        )

        val arcPath = Path()

        val startAngle = currentAngle.toFloat() - halfAngle
        val endAngle = startAngle + sweepAngle

        // 创建全局渐变色 保证两处渐变完全一致
        val colors = intArrayOf(
            0x00FFE038,
            0xFFFFE038.toInt(),
            0xFFFFE038.toInt(),
            0x00FFE038
        )
        // With stops at 0, 0.25, 0.75 and 1, the colour is transparent at both ends and solid
        // across the middle half.
        val positions = floatArrayOf(
            0.0f,     // 起始位置
            0.5f - 0.25f, // 中间点位置
            0.5f + 0.25f, // 中间点位置
            1.0f      // 结束位置
        )

        var externalAngleStart = startAngle.toDouble()
        var externalAngleEnd = endAngle.toDouble()

        // The gradient runs along the chord between the arc's two endpoints, so the arc fades out
        // at both tips; the arrow reuses the same shader to match.
        var gradientStartX = center!!.x + (radius - 2) * cos(Math.toRadians(externalAngleStart))
        var gradientStartY = center!!.y + (radius - 2) * sin(Math.toRadians(externalAngleStart))
        var gradientEndX = center!!.x + (radius - 2) * cos(Math.toRadians(externalAngleEnd))
        var gradientEndY = center!!.y + (radius - 2) * sin(Math.toRadians(externalAngleEnd))

        val linearGradient: Shader = LinearGradient(
            gradientStartX.toFloat(),
            gradientStartY.toFloat(),
            gradientEndX.toFloat(),
            gradientEndY.toFloat(),
            colors,
            positions,
            Shader.TileMode.CLAMP
        )
        paint.setShader(linearGradient)
        arcPath.addArc(oval, startAngle, sweepAngle)
        canvas.drawPath(arcPath, paint)

        // 绘制箭头（从圆环绘制）
        // 箭头宽度(弧长)
        val arrowWidth = 100f
        // The arrow's base lies on the rim at radius, its shoulders at radius+11.25 and its curve
        // control point at radius+15, so it bulges 15 px outward.
        val arrowOuterRadius = radius + 15f
        val arrowInnerRadius = radius + 11.25f


        // 箭头起始角度和结束角度（弧度）
        val startAngleRad = Math.toRadians(startAngle + halfAngle - arrowWidth / 2 / radius * 180 / Math.PI)
        // Half the arrow width is an arc length, so dividing by radius gives radians, then
        // degrees: radius 200 gives 50/200 rad, about 14.3°, so the arrow spans about 28.6°
        // centred on currentAngle.
        val endAngleRad = Math.toRadians(startAngle + halfAngle + arrowWidth / 2 / radius * 180 / Math.PI)

        // 计算箭头底边两端坐标（位于圆环上）
        val arrowStart = PointF(
            (center!!.x + radius * cos(startAngleRad)).toFloat(),
            (center!!.y + radius * sin(startAngleRad)).toFloat()
        )
        val arrowEnd = PointF(
            (center!!.x + radius * cos(endAngleRad)).toFloat(),
            (center!!.y + radius * sin(endAngleRad)).toFloat()
        )

        val span = endAngleRad - startAngleRad
        // 箭头中线角度
        val cAngleRad = startAngleRad + span * 1 / 2

        // 箭头两侧内收点的角度
        val cStartAngleRad = startAngleRad + span * 3 / 8
        // The shoulders sit at 3/8 and 5/8 of the span and the tip at 1/2, giving a narrower
        // raised point on a wider base.
        val cEndAngleRad = startAngleRad + span * 5 / 8

        val cdPxl = (arrowInnerRadius).toDouble()
        val cdXs = center!!.x + cdPxl * cos(cStartAngleRad)
        val cdYs = center!!.y + cdPxl * sin(cStartAngleRad)
        val cdXe = center!!.x + cdPxl * cos(cEndAngleRad)
        val cdYe = center!!.y + cdPxl * sin(cEndAngleRad)

        // 箭头尖端（曲线控制点）
        val pd = (arrowOuterRadius).toDouble()
        val xc = center!!.x + pd * cos(cAngleRad)
        val yc = center!!.y + pd * sin(cAngleRad)

        //创建箭头路径
        val trianglePath1 = Path().apply {
            moveTo(arrowStart.x, arrowStart.y) // 左端点
            lineTo(cdXs.toFloat(), cdYs.toFloat())
            // The quadratic curve through the outer control point rounds the tip instead of
            // drawing a sharp corner.
            quadTo(xc.toFloat(), yc.toFloat(), cdXe.toFloat(), cdYe.toFloat())
            lineTo(arrowEnd.x, arrowEnd.y)
            close() // 自动回到左端点
        }

        // Reset drops the stroke style used by the arc, and the shader is then set again, so the
        // filled arrow fades exactly like the arc.
        paint.reset()
        paint.setShader(linearGradient)
        paint.style = Paint.Style.FILL
        paint.color = 0xF1FFE038.toInt()
        // 绘制箭头
        canvas.drawPath(trianglePath1, paint)

        // 绘制WASD字母
        drawKeyLabels(canvas)
    }

    /**
     * 绘制可移动的摇杆
     */
    protected fun drawKnob(canvas: Canvas) {
        // Reset clears the gradient shader left by the indicator, so the knob is filled in plain
        // fillColor.
        paint.reset()
        paint.style = Paint.Style.FILL
        paint.color = fillColor
        canvas.drawCircle(knobX, knobY, knobRadius.toFloat(), paint)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT)
        // Draw order puts the base, indicator and letters first and the knob last, on top.
        drawActiveIndicator(canvas)
        drawKnob(canvas)
    }

    companion object

    interface AngleUpdateListener {
        /**
         * x and y are offsets of the touch from the view centre, and status is 1 on down, 0 on
         * move and -1 on up.
         */
        fun onAngleUpdate(angle: Double, x: Int, y: Int, status: Int)
    }


    interface KeyUpdateListener
}
