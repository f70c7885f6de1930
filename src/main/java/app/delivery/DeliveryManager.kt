/*
 * Wraps a delivery object built by DeliveryConfig.createDelivery in a process-wide singleton,
 * logging each value change and exposing typed getters. Callers obtain the instance with
 * getInstance and must then call init before the getters consult the delivery. Until then each
 * getter returns its default, and getString(key) returns "{}". init registers the change listener
 * before storing the delivery in the field.
 */
package app.delivery

import android.annotation.SuppressLint
import android.content.Context
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.AppGlobal
import com.tencent.rdelivery.data.RDeliveryData

class DeliveryManager(context: Context) {

    private val context: Context = context
    private var delivery: js.b_2? = null

    fun init(userId: String, version: String) {
        // The refresh interval is 60 when AppGlobal.isDebug() is true and 3600 (60 * 60)
        // otherwise.
        val updateInterval: Int = if (AppGlobal.isDebug()) 60 else 60 * 60

        val delivery =
            DeliveryConfig.createDelivery(context, userId, version, updateInterval)

        delivery.f { key, oldData, newData ->
            onValueChanged(key, oldData, newData)
        }

        this.delivery = delivery
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        private var instance: DeliveryManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DeliveryManager {
            // Only the context from the first call is kept; contexts passed on later calls are
            // ignored.
            if (instance == null) {
                instance = DeliveryManager(context)
            }
            return instance!!
        }

        private fun onValueChanged(key: String, oldData: RDeliveryData?, newData: RDeliveryData?) {
            AALogUtil.info(
                "RDeliveryManager",
                "the value of key [$key] is changed, old value is ${oldData?.c()}" +
                    " the new value is ${newData?.c()}"
            )
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val delivery = delivery ?: return defaultValue
        return delivery.i(key, defaultValue, true)
    }

    fun getString(key: String): String {
        val delivery = delivery ?: return "{}"
        // Falls back to "{}" both when init has not run and when the lookup yields null.
        return delivery.o(key, "{}", true) ?: "{}"
    }

    fun getString(key: String, defaultValue: String): String {
        val delivery = delivery ?: return defaultValue
        return delivery.o(key, defaultValue, true) ?: defaultValue
    }

    fun getLong(key: String, defaultValue: Long): Long {
        val delivery = delivery ?: return defaultValue
        return delivery.l(key, defaultValue, true)
    }

    fun getLocalBoolean(key: String, defaultValue: Boolean): Boolean {
        val delivery = delivery ?: return defaultValue
        return delivery.r(key, defaultValue)
    }

}
