/*
 * Caches a unique id string in memory, backed by e_2 under a fixed key. When no id is cached, the
 * first getAppUniqueId call reads that key; if the result is empty, it creates a random UUID and
 * saves it. setAppUniqueId ignores empty or unchanged ids and otherwise replaces the cached id and
 * saves it.
 */
package app.identity

import android.text.TextUtils
import com.tencent.qmethod.monitor.base.util.e_2
import java.util.UUID

class AppUniqueIdHolder {

    companion object {

        private const val KEY_LAST_SAVE_UNIQUE_ID = "last_save_app_unique_id"
    }

    private var appUniqueId: String? = null

    fun getAppUniqueId(): String {
        if (TextUtils.isEmpty(appUniqueId)) {
            appUniqueId = loadOrCreateUniqueId()
        }
        return appUniqueId!!
    }

    private fun loadOrCreateUniqueId(): String {
        var uniqueId = e_2.d(KEY_LAST_SAVE_UNIQUE_ID)
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = UUID.randomUUID().toString()
            save(uniqueId)
        }
        return uniqueId!!
    }

    fun setAppUniqueId(appUniqueID: String) {
        if (!TextUtils.isEmpty(appUniqueID) && !TextUtils.equals(appUniqueId, appUniqueID)) {
            appUniqueId = appUniqueID
            save(appUniqueID)
        }
    }

    private fun save(identifier: String) {
        e_2.g(KEY_LAST_SAVE_UNIQUE_ID, identifier)
    }

}
