package deviceid

import com.tencent.ehe.base.AABaseApplication
import com.tencent.qimei.sdk.Qimei
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Gets the device id from the Qimei SDK after the privacy policy is agreed, hands it to
 * DeviceIdHelper and tells each listener added before.
 */
object QimeiManager {
    fun interface Listener {
        fun onQimeiReady(qimei: Qimei)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    /** Only the main process makes the id; other processes read the one it kept. */
    fun init(isMainProcess: Boolean) {
        val context = AABaseApplication.getGlobalContext()
        val qimei = (if (isMainProcess) Qimei.obtain(context) else Qimei.stored(context)) ?: return
        DeviceIdHelper.current = qimei
        for (listener in listeners) {
            listener.onQimeiReady(qimei)
        }
    }
}
