package appstate

import app.delivery.DeliveryManager
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.utils.AppGlobal
import com.tencent.ehe.utils.SettingsUtils

/**
 * Starts the services that may only run once the privacy policy is agreed: the remote
 * configuration, which every feature switch is read from. Before a login the user id is empty.
 */
object ServiceInitializer {
    fun init() {
        DeliveryManager.getInstance(AABaseApplication.getGlobalContext())
            .init(SettingsUtils.getUin().orEmpty(), AppGlobal.versionName)
    }
}
