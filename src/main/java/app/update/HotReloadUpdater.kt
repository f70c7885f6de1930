/*
 * Updater that tracks when the app goes to the background, and on return to the foreground calls
 * a() only after more than 30 seconds away. Its b() reports HOT_RELOAD as the request source.
 */
package app.update

import android.os.SystemClock
import com.tencent.rdelivery.net.RDeliveryRequest
import com.tencent.rdelivery.update.AbsUpdater
import delivery.RequestManager

class HotReloadUpdater(requestManager: RequestManager) : AbsUpdater(requestManager) {

    /**
     * -1 means no background event has happened yet, so a foreground event before any background
     * one is ignored.
     */
    private var lastBackgroundTime = -1L

    override fun c(event: Event) {
        if (event == Event.APP_ENTER_FOREGROUND && lastBackgroundTime > 0L) {
            // 回到前台时，只有在后台停留超过 30 秒才重新拉取
            val interval = elapsedSinceBackground()
            // For example, with the background event at 100000 ms, a foreground event at 125000
            // gives 25000 and returns, while one at 131000 gives 31000 and calls a().
            if (interval <= 30000L) return
            a()
        } else if (event == Event.APP_ENTER_BACKGROUND) {
            // elapsedRealtime keeps running during deep sleep, so sleep time is counted.
            lastBackgroundTime = SystemClock.elapsedRealtime()
        }
    }

    private fun elapsedSinceBackground(): Long {
        return SystemClock.elapsedRealtime() - lastBackgroundTime
    }

    override fun b(): RDeliveryRequest.RequestSource {
        return RDeliveryRequest.RequestSource.HOT_RELOAD
    }

    companion object
}
