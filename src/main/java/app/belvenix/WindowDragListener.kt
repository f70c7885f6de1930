/*
 * Drags a floating overlay window by following touch events, then snaps it to the left or right
 * screen edge when the finger lifts. ACTION_DOWN records the raw touch point. Each ACTION_MOVE
 * shifts the shared layout params by the change since the last point and re-lays out the view.
 */
package app.belvenix

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.tencent.ehe.R

class WindowDragListener(
    private val context: Context,
    private val layoutParams: WindowManager.LayoutParams,
    private val windowManager: WindowManager
) : View.OnTouchListener {

    /**
     * Screen size and the resource offsets are read once at construction and stay fixed for this
     * listener's life.
     */
    private val screenWidth = windowManager.defaultDisplay.width
    private val screenHeight = windowManager.defaultDisplay.height
    private val edgeMargin = context.resources.getDimensionPixelOffset(R.dimen.aa_floating_window_dock_margin)
    private val topBound = context.resources.getDimensionPixelOffset(R.dimen.aa_unity_notch_content_top)
    private val bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.aa_floating_window_drag_bottom_margin)
    private var lastRawX = 0
    private var lastRawY = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX.toInt()
                lastRawY = event.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val rawX = event.rawX.toInt()
                val rawY = event.rawY.toInt()
                val dx = rawX - lastRawX
                val dy = rawY - lastRawY
                // The last point advances before the bounds check, so a refused step is dropped
                // rather than added to the next move.
                lastRawX = rawX
                lastRawY = rawY
                // Example: topBound 100, y 105 and dy -10 give targetY 95, so the move is refused
                // and y stays 105.
                val targetY = layoutParams.y + dy
                // Only move while the window stays between the top bound and the bottom margin
                if (targetY <= topBound || targetY >= screenHeight - bottomMargin) return false
                layoutParams.x += dx
                layoutParams.y = targetY
                windowManager.updateViewLayout(v, layoutParams)
            }
            MotionEvent.ACTION_UP -> {
                // Dock to the nearest horizontal screen edge
                if (layoutParams.x < screenWidth / 2) {
                    layoutParams.x = edgeMargin
                } else {
                    // Example: screenWidth 1080, width 200 and margin 24 put x at 856, against the
                    // right edge.
                    layoutParams.x = screenWidth - layoutParams.width - edgeMargin
                }
                windowManager.updateViewLayout(v, layoutParams)
            }
        }
        // Every path returns false, so the touch is never reported as consumed.
        return false
    }
}
