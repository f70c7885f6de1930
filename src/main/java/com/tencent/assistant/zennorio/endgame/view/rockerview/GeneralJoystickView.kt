/*
 * Draws and drives an on-screen movement joystick. Each frame shows a translucent base disc,
 * W/A/S/D labels and a ball. While a direction is held it also shows a glowing 75-degree arc and
 * an outward bulge on the rim. The stick callbacks inherited from RockerView move or recentre the
 * ball and report the angle and the touch offset to angleUpdateListener. Action codes are 1 for
 * moved, 0 for dragged and -1 for released. currentAngle is shared with drawing, where -1.0 means
 * no direction. Every ball and drawing step dereferences center with !!, so center must be
 * non-null before any of them run.
 */
package com.tencent.assistant.zennorio.endgame.view.rockerview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import logging.Logger2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

/**
 *  移动控制
 */
class GeneralJoystickView protected constructor() : RockerView(null, null) {
    private var stickBallColor = 0

    /**
     * edgeRadius is the radius of the base disc and of the rim that carries the arc, the bulge and
     * the labels.
     */
    var edgeRadius = 0
    var stickRadius = 0

    // 当前所朝的角度
    var currentAngle = 0.0

    /**
     * Optional receiver for every stick event; when it is null the angle is still stored in
     * currentAngle.
     */
    var angleUpdateListener: AngleUpdateListener? = null
    var keyUpdateListener: KeyUpdateListener? = null

    // 按键键值是否被按下
    var lastKey1Code = BooleanArray(0)
    var keyMap = IntArray(0)

    /**
     * Touch area tested in moveBall: points inside it place the ball exactly, points outside are
     * pulled back onto the circle of maxMoveRadius around center.
     */
    private var region: Region? = null
    private var paint: Paint = Paint()
    private var center: Point? = null

    private var maxMoveRadius = 0

    // 小球显示坐标
    private var ballX = 0f
    private var ballY = 0f

    /**
     * 重置小球位置
     */
    private fun resetBall() {
        // -1.0 is the "no direction" value; drawFrame skips the arc and bulge while currentAngle
        // equals it.
        currentAngle = -1.0

        ballX = center!!.x.toFloat()
        ballY = center!!.y.toFloat()

        invalidate()
    }

    /**
     * Stores the angle before notifying so the next onDraw points the arc at it; dx and dy arrive
     * already converted to integer offsets from the centre.
     */
    private fun notifyAngleUpdate(angle: Double, dx: Int, dy: Int, action: Int) {
        currentAngle = angle
        angleUpdateListener?.onAngleChanged(angle, dx, dy, action)
    }

    private fun moveBall(x: Float, y: Float) {
        // The containment test truncates the float touch point to whole pixels.
        if (region!!.contains(x.toInt(), y.toInt())) {
            ballX = x
            ballY = y
        } else {
            // 超出范围时，小球停在最大移动半径上
            val dx = (x - center!!.x)
            val dy = (y - center!!.y)

            // Projection example: center (100,100), maxMoveRadius 50, touch (160,180) gives dx 60,
            // dy 80, dist 100, so the ball lands at (130,140), on the same ray as the touch.
            val dist = Math.sqrt(dx.toDouble().pow(2.0) + dy.toDouble().pow(2.0)).toFloat()
            ballX = dx * maxMoveRadius / dist + center!!.x
            ballY = dy * maxMoveRadius / dist + center!!.y
        }

        // 通知页面重绘
        invalidate()
    }

    override fun onStickMoved(x: Float, y: Float, angle: Double) {
        // 移动小球
        moveBall(x, y)
        // 绘制角度
        val p = getCenterPoint()
        // Offsets use getCenterPoint rather than center and truncate the touch to Int, so
        // (160.7,180.2) with centre (100,100) reports (60,80).
        notifyAngleUpdate(angle, x.toInt() - p.x, y.toInt() - p.y, 1)
    }

    override fun onStickDragged(x: Float, y: Float, angle: Double) {
        moveBall(x, y)
        // 更新当前角度
        val p = getCenterPoint()
        notifyAngleUpdate(angle, x.toInt() - p.x, y.toInt() - p.y, 0)
    }

    override fun onStickReleased(x: Float, y: Float, angle: Double) {
        // resetBall sets currentAngle to -1.0, but notifyAngleUpdate below then overwrites it with
        // the released angle.
        resetBall()
        // 更新当前角度
        val p = getCenterPoint()
        notifyAngleUpdate(angle, x.toInt() - p.x, y.toInt() - p.y, -1)
    }

    protected fun drawFrame(canvas: Canvas) {
        // paint is a single shared object, so every drawing step resets it before setting its own
        // style.
        paint.reset()
        paint.color = 0x40000000
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 2f
        // A radius of edgeRadius - 1 keeps the disc one pixel inside the rim.
        canvas.drawCircle(center!!.x.toFloat(), center!!.y.toFloat(), (edgeRadius - 1).toFloat(), paint)

        // 绘制当前移动角度
        if (currentAngle != -1.0 && active) {
            paint.color = 0xB3FFE038.toInt()
            paint.strokeWidth = 5f
            paint.style = Paint.Style.STROKE

            Logger2.debug("CanvasDebug", "Center: (${center!!.x}, ${center!!.y}), Radius: ${edgeRadius}")
            val rectF = RectF(
                (center!!.x - edgeRadius + 2).toFloat(),
                (center!!.y - edgeRadius + 2).toFloat(),
                (center!!.x + edgeRadius - 2).toFloat(),
                (center!!.y + edgeRadius - 2).toFloat()
            )
            val ringPath = Path()

            // 扫描范围
            val sweepRange = 75f
            // Centres the sweep on currentAngle: an angle of 90 gives a start of 52.5 and an end
            // of 127.5 degrees.
            val startAngle = currentAngle.toFloat() - sweepRange / 2
            val endAngle = startAngle + sweepRange

            val startX =
                (center!!.x + (edgeRadius - 2) * cos(Math.toRadians(startAngle.toDouble()))).toFloat()
            val startY =
                (center!!.y + (edgeRadius - 2) * sin(Math.toRadians(startAngle.toDouble()))).toFloat()
            val endX =
                (center!!.x + (edgeRadius - 2) * cos(Math.toRadians(endAngle.toDouble()))).toFloat()
            val endY =
                (center!!.y + (edgeRadius - 2) * sin(Math.toRadians(endAngle.toDouble()))).toFloat()
            // The gradient runs along the chord between the arc's two endpoints, fades to
            // transparent at both ends and is solid between 25% and 75% of that line.
            val shader = LinearGradient(
                startX, startY, endX, endY,
                intArrayOf(0x00FFE038, -8136, -8136, 0x00FFE038),
                floatArrayOf(0f, 0.25f, 0.75f, 1f),
                Shader.TileMode.CLAMP
            )
            paint.shader = shader
            // addArc takes degrees measured from the positive x axis and turning toward positive
            // y, matching the cos/sin endpoints above.
            ringPath.addArc(
                rectF,
                startAngle,
                sweepRange
            )
            canvas.drawPath(ringPath, paint)

            // +15是为了让椭圆处于小球之外
            val w = 100f
            val h = 30f
            val y = edgeRadius + h / 2f
            val medium = startAngle + sweepRange / 2
            // Turns the bulge's base width w from an arc length into a half-angle in degrees: with
            // edgeRadius 200 it is 50/200 rad, about 14.3 degrees, on each side of medium.
            val startAngleRad = Math.toRadians(medium - w / 2 / edgeRadius * 180f / Math.PI)
            val endAngleRad = Math.toRadians(medium + w / 2 / edgeRadius * 180f / Math.PI)

            val bigRingStartX = center!!.x + (edgeRadius.toDouble() * cos(startAngleRad)).toFloat()
            val bigRingStartY = center!!.y + (edgeRadius.toDouble() * sin(startAngleRad)).toFloat()
            val bigRingEndX = center!!.x + (edgeRadius.toDouble() * cos(endAngleRad)).toFloat()
            val bigRingEndY = center!!.y + (edgeRadius.toDouble() * sin(endAngleRad)).toFloat()

            // 绘制图形
            val totalEllipRad = endAngleRad - startAngleRad
            // The bulge's outer edge starts and ends at 3/8 and 5/8 of its base span, so its top
            // is narrower than its base.
            val tinyEllipAngleRad1 = startAngleRad + totalEllipRad * 3 / 8.0
            val tinyEllipAngleRad2 = startAngleRad + totalEllipRad * 5 / 8.0
            val tinyEllipMedRad = startAngleRad + totalEllipRad * 4 / 8.0
            // 让两个小圆弧处于小球之外
            val tinyEllipStartX =
                center!!.x + ((edgeRadius + h * 3 / 8f) * cos(tinyEllipAngleRad1)).toFloat()
            val tinyEllipStartY =
                center!!.y + ((edgeRadius + h * 3 / 8f) * sin(tinyEllipAngleRad1)).toFloat()
            val tinyEllipEndX =
                center!!.x + ((edgeRadius + h * 3 / 8f) * cos(tinyEllipAngleRad2)).toFloat()
            val tinyEllipEndY =
                center!!.y + ((edgeRadius + h * 3 / 8f) * sin(tinyEllipAngleRad2)).toFloat()
            // Control point for the curved top, at edgeRadius + h/2 along the middle direction;
            // with h 30 it lies 15 px outside the rim.
            val tinyEllipCtrlX = center!!.x + (y * cos(tinyEllipMedRad)).toFloat()
            val tinyEllipCtrlY = center!!.y + (y * sin(tinyEllipMedRad)).toFloat()

            // Outline: base point on the rim, straight out, curve across, straight back to the
            // rim, then close.
            val ringPath1 = Path()
            ringPath1.moveTo(bigRingStartX, bigRingStartY)
            ringPath1.lineTo(tinyEllipStartX, tinyEllipStartY)
            ringPath1.quadTo(tinyEllipCtrlX, tinyEllipCtrlY, tinyEllipEndX, tinyEllipEndY)
            ringPath1.lineTo(bigRingEndX, bigRingEndY)
            ringPath1.close()

            paint.reset()
            // The bulge reuses the arc's gradient, so its fill fades with the same chord-based
            // colours.
            paint.shader = shader
            paint.style = Paint.Style.FILL
            paint.color = 0xF1FFE038.toInt()
            canvas.drawPath(ringPath1, paint)
        }

        paint.style = Paint.Style.FILL
        paint.color = 0x73FFFFFF
        paint.textSize = 42.0f
        paint.textAlign = Paint.Align.CENTER
        // The shader must be cleared here; otherwise the labels would be drawn with the arc's
        // gradient.
        paint.shader = null

        // Labels sit 30 px inside the rim on each axis.
        val textPos = edgeRadius - 30

        // 绘制文本的位置调整
        val y = (paint.descent() + paint.ascent()) / 2
        canvas.drawText("W", center!!.x.toFloat(), center!!.y.toFloat() - textPos - y, paint)
        canvas.drawText(
            "A", center!!.x.toFloat() - textPos, center!!.y.toFloat() - y, paint
        )
        canvas.drawText(
            "S", center!!.x.toFloat(), center!!.y.toFloat() + textPos - y, paint
        )
        canvas.drawText(
            "D", center!!.x.toFloat() + textPos, center!!.y.toFloat() - y, paint
        )
    }

    /**
     * Draws the ball at the position last set by moveBall or resetBall.
     */
    protected fun drawStickBall(canvas: Canvas) {
        paint.reset()
        paint.style = Paint.Style.FILL
        paint.color = stickBallColor
        canvas.drawCircle(ballX, ballY, stickRadius.toFloat(), paint)
    }

    /**
     * The frame is drawn before the ball so that the ball covers the disc and the labels.
     */
    override fun onDraw(canvas: Canvas) {
        // 擦除画布
        canvas.drawColor(Color.TRANSPARENT)

        // 绘制框
        drawFrame(canvas)

        // 绘制撑球
        drawStickBall(canvas)
    }

    /**
     * Receives every stick event with the angle in degrees, the integer touch offset from the
     * centre and the action code from the stick callbacks.
     */
    interface AngleUpdateListener {
        /**
         * 当触摸点角度发生改变时调用
         *
         * @param angle
         * @param dx
         * @param dy
         */
        fun onAngleChanged(angle: Double, dx: Int, dy: Int, action: Int)
    }

    interface KeyUpdateListener
    fun getStickBallColor(): Int {
        return stickBallColor
    }

    fun setStickBallColor(stickBallColor: Int) {
        this.stickBallColor = stickBallColor
    }
}
