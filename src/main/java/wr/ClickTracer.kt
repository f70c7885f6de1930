package wr

import android.app.Activity
import android.content.res.Configuration
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View

/**
 * Traces the user's clicks and touches for the logs: each click's view and how long its handler took,
 * the touches an activity handled, and configuration changes.
 */
class ClickTracer private constructor() {
    private var clickStart = 0L

    private fun viewName(view: View?): String = when {
        view == null -> "null"
        view.id == View.NO_ID -> view.javaClass.simpleName
        else -> runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString())
    }

    fun onClickStart(view: View?) {
        clickStart = SystemClock.uptimeMillis()
        Log.d(TAG, "click ${viewName(view)}")
    }

    fun onClickEnd(view: View?) {
        Log.d(TAG, "click ${viewName(view)} handled in ${SystemClock.uptimeMillis() - clickStart} ms")
    }

    fun beforeClick(view: View?) = onClickStart(view)

    fun afterClick(view: View?) = onClickEnd(view)

    fun beforeViewClick(view: View?) = onClickStart(view)

    fun afterViewClick(view: View?) = onClickEnd(view)

    fun reportClickStart(view: View?) = onClickStart(view)

    fun reportClickEnd(view: View?) = onClickEnd(view)

    /** Called before (isBefore) and after an activity dispatches a touch; a lifted finger is traced once, after. */
    fun onTouchEvent(activity: Activity, ev: MotionEvent, handled: Boolean, isBefore: Boolean) {
        if (!isBefore && ev.actionMasked == MotionEvent.ACTION_UP) {
            Log.d(TAG, "touch (${ev.x.toInt()}, ${ev.y.toInt()}) in ${activity.javaClass.simpleName}, handled: $handled")
        }
    }

    fun onConfigurationChanged(activity: Activity, newConfig: Configuration) {
        Log.d(TAG, "${activity.javaClass.simpleName} orientation ${newConfig.orientation}")
    }

    companion object {
        private const val TAG = "ClickTracer"
        private val tracer = ClickTracer()

        @JvmStatic
        fun instance(): ClickTracer = tracer

        @JvmStatic
        fun getInstance(): ClickTracer = tracer
    }
}
