/*
 * Feeds the platform Choreographer's frame timestamps, in nanoseconds, to a single listener. The
 * first setListener call starts the callback, and later calls only swap the listener.
 */
package com.tencent.assistant.zennorio.profiler.fps

import android.view.Choreographer

internal object FrameCallbackRegistry {

private var choreographer: Choreographer? = null

private val frameCallback: Choreographer.FrameCallback = object : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        listener?.invoke(frameTimeNanos)
        // Re-posts itself so that every following frame is reported too.
        choreographer?.postFrameCallback(this)
    }
}

private var listener: ((Long) -> Unit)? = null


fun setListener(listener: (Long) -> Unit) {
    this.listener = listener
    if (choreographer == null) {
        // Choreographer instances are per thread and need a Looper, so the first call fixes which
        // thread's frames are seen.
        choreographer = Choreographer.getInstance()
        choreographer?.postFrameCallback(frameCallback)
    }
}


}
