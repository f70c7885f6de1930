/*
 * A RecyclerView whose touch interception can be forced on. While setInterceptTouch(true) is in
 * effect, the list claims every touch event instead of passing it to its children. Otherwise
 * RecyclerView's normal decision applies.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class InterceptRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    private var intercepting = false
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return if (intercepting) {
            true
        } else {
            super.onInterceptTouchEvent(e)
        }
    }

    fun setInterceptTouch(intercept: Boolean) {
        intercepting = intercept
    }
}
