package nj

import android.os.SystemClock

/**
 * Play time of the running game: it counts only between resume and pause, so time spent in the
 * background is left out.
 */
object GameTimer {
    private var resumedAt = 0L
    private var running = false

    private var playedMillis = 0L

    @Synchronized
    fun pause() {
        if (running) {
            playedMillis += SystemClock.uptimeMillis() - resumedAt
            running = false
        }
    }

    @Synchronized
    fun resume() {
        if (!running) {
            resumedAt = SystemClock.uptimeMillis()
            running = true
        }
    }
}
