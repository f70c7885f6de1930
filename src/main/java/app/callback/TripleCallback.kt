/*
 * Main-thread callback that delivers three Long time values in a single call.
 */
package app.callback

import androidx.annotation.MainThread

interface TripleCallback {
    @MainThread
    fun onValues(
        lastLoginTime: Long,
        lastSellTime: Long,
        lastSceneNoticeTime: Long
    )
}
