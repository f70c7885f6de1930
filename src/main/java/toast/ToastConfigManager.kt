package toast

import app.delivery.DeliveryManager
import com.tencent.ehe.base.AABaseApplication

/**
 * The toast texts that the remote configuration gives to Flutter, read at start.
 */
object ToastConfigManager {
    @Volatile
    private var toastConfig = ""

    fun load() {
        toastConfig = DeliveryManager.getInstance(AABaseApplication.getGlobalContext())
            .getString("toast_cloud_config")
    }

    @JvmStatic
    fun getToastConfig(): String = toastConfig
}
