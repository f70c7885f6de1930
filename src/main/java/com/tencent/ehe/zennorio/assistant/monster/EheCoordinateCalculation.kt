/*
 * Converts points given on a 720x1280 design grid into real screen pixels. The constructor reads
 * the screen size and the navigation bar height, and calculateStretch then sorts the device by
 * aspect ratio into phone, portrait tablet/foldable or landscape tablet, and derives the scale
 * factors. toScreenPoint maps a point through mapPoint with a device-dependent anchor, swaps x and
 * y, and mirrors y against the screen width. The screen metrics are read only once, at
 * construction, so a later rotation or resize is not reflected.
 */
package com.tencent.ehe.zennorio.assistant.monster

import android.content.Context
import android.graphics.Point
import logging.Logger2
import com.tencent.ehe.utils.ScreenUtils

class EheCoordinateCalculation(context: Context) {
    private val TAG = "CoordinateCalculation"

    private enum class DeviceType {
        PHONE,
        VERTICAL_TABLET_OR_FOLDING_SCREEN,
        LANDSCAPE_TABLET
    }

    private var deviceType: DeviceType = DeviceType.PHONE

    private var widthStretchFactor = 0.0
    private var heightStretchFactor = 0.0

    private var screenHeight = ScreenUtils.getScreenHeight()
    private var screenWidth = ScreenUtils.getScreenWidth()

    private var navBarHeight = ScreenUtils.getNavigationBarHeight()
    /**
     * Half of the height beyond a 2:1 ratio. For 1080x2400 it is (2400 - 2160) / 2 = 120, which
     * pushes top-anchored points down and bottom-anchored points up.
     */
    private var fullScreenCorrection: Int = 0

    private var anchorCenter: Int = 0
    private val anchorTop = 1
    private val anchorBottom = 2

    init {
        Logger2.log(TAG, "width = $screenWidth, height = $screenHeight, navBarHeight = $navBarHeight")
        calculateStretch()
    }

    /**
     * 根据锚点映射固定点
     * 锚点为 anchorCenter 以中心点映射
     * 锚点为 anchorTop 以顶部映射
     * 锚点为 anchorBottom 以底部映射
     */
    private fun mapPoint(x: Int, y: Int, anchor: Int): Point {
        val point = Point()
        if (deviceType == DeviceType.PHONE) {
            point.x = (x * widthStretchFactor).toInt()
            if (anchor == anchorCenter) {
                // Centre anchoring keeps the design midline on the screen midline. With a factor
                // of 1.5, y = 640 maps to screenHeight / 2 exactly.
                point.y = (screenHeight / 2 + (y - TARGET_HEIGHT / 2) * widthStretchFactor).toInt()
            } else if (anchor == anchorTop) {
                // For example, on a 1080x2400 screen y = 100 becomes 100 * 1.5 + 120 = 270.
                point.y = (y * widthStretchFactor + fullScreenCorrection).toInt()
            } else {
                point.y =
                    (screenHeight - (TARGET_HEIGHT - y) * widthStretchFactor - fullScreenCorrection).toInt()
            }
        } else if (deviceType == DeviceType.VERTICAL_TABLET_OR_FOLDING_SCREEN) {
            point.y = (y * heightStretchFactor).toInt()
            if (anchor == anchorCenter) {
                point.x = (screenWidth / 2 + (x - TARGET_WIDTH / 2) * heightStretchFactor).toInt()
            } else if (anchor == anchorTop) {
                point.x = (x * heightStretchFactor).toInt()
            } else {
                point.x = (screenWidth - (TARGET_WIDTH - x) * heightStretchFactor).toInt()
            }
        } else {
            // Landscape tablets feed the design y into screen x and the design x into screen y, so
            // the grid is rotated here.
            point.x = (y * heightStretchFactor).toInt()
            if (anchor == anchorCenter) {
                point.y = (screenWidth / 2 + (x - TARGET_WIDTH / 2) * heightStretchFactor).toInt()
            } else if (anchor == anchorTop) {
                point.y = (x * heightStretchFactor).toInt()
            } else {
                point.y = ((TARGET_WIDTH - x) * heightStretchFactor).toInt()
            }
        }

        return point
    }

    /**
     * 计算坐标转换的比例
     * 目标点与实际点的比例参数
     * 判断设备类型和全面屏的情况
     */
    private fun calculateStretch() {
        fullScreenCorrection = 0
        // These are the portrait defaults: width is scaled against 720, and the height left after
        // the navigation bar against 1280.
        widthStretchFactor = screenWidth.toDouble() / TARGET_WIDTH
        heightStretchFactor = (screenHeight - navBarHeight).toDouble() / TARGET_HEIGHT
        // This is height divided by width. 1080x1920 gives about 1.778, which is above 1.77, so it
        // is a phone with no correction. 1600x2560 gives 1.6, which counts as a portrait tablet.
        // Any screen wider than it is tall is a landscape tablet.
        val widthHeightFactor = screenHeight.toDouble() / screenWidth
        if (widthHeightFactor > 2) {
            // 全面屏
            deviceType = DeviceType.PHONE
            fullScreenCorrection = (screenHeight - screenWidth * 2) / 2
        } else if (widthHeightFactor > 1.77) {
            // 普通手机，默认取16:9
            deviceType = DeviceType.PHONE
        } else if (widthHeightFactor >= 1) {
            // 竖屏Pad & 折叠屏
            deviceType = DeviceType.VERTICAL_TABLET_OR_FOLDING_SCREEN
        } else {
            // 横屏平板
            deviceType = DeviceType.LANDSCAPE_TABLET
            // In landscape the two bases trade places, because mapPoint rotates the grid for this
            // device type.
            widthStretchFactor = (screenHeight - navBarHeight).toDouble() / TARGET_WIDTH
            heightStretchFactor = screenWidth.toDouble() / TARGET_HEIGHT
        }
        Logger2.log(
            TAG,
            "deviceType = $deviceType, widthStretchFactor = $widthStretchFactor, heightStretchFactor = $heightStretchFactor, fullScreenCorrection = $fullScreenCorrection"
        )
    }

    fun toScreenPoint(x: Int, y: Int): Point? {
        val point3 = Point(x, y)
        // Phones anchor to the top, using the full-screen correction. Every other device type
        // anchors to the bottom.
        val point2: Point = if (deviceType == DeviceType.PHONE) {
            mapPoint(x, y, anchorTop)
        } else {
            mapPoint(x, y, anchorBottom)
        }
        // 坐标轴对调
        point3.x = point2.x xor point2.y.also { point3.y = it }
        point3.y = point3.x xor point3.y.also { point3.x = it }
        Logger2.log(TAG, "x = ${point3.x}, y = ${point3.y}")
        // 以屏幕宽度翻转 y 坐标，修正坐标原点
        point3.y = screenWidth - point3.y
        return point3
    }

    companion object {
        private const val TARGET_WIDTH = 720
        private const val TARGET_HEIGHT = 1280
    }
}
