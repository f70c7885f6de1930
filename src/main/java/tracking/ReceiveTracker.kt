package tracking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tencent.ehe.utils.AALogUtil

/**
 * Notes each broadcast a receiver gets, before it handles it.
 */
object ReceiveTracker {
    @JvmStatic
    fun track(receiver: BroadcastReceiver, context: Context?, intent: Intent?) {
        AALogUtil.debug("ReceiveTracker", "${receiver.javaClass.simpleName} receives ${intent?.action}")
    }
}
