package deviceid

import com.tencent.ehe.base.AABaseApplication
import com.tencent.qimei.sdk.Qimei

/**
 * The device id (Qimei) that the app reports with. Before the privacy policy is agreed only an id
 * kept from an earlier start is read; QimeiManager sets the current one once it is agreed.
 */
object DeviceIdHelper {
    @Volatile
    internal var current: Qimei? = null

    fun preInit() {
        if (current == null) {
            current = Qimei.stored(AABaseApplication.getGlobalContext())
        }
    }

    @JvmStatic
    fun getDeviceId(): String = current?.qimei36 ?: ""

    @JvmStatic
    fun getQimei36(): String = current?.qimei36 ?: ""

    @JvmStatic
    fun getQimei(): String = current?.qimei16 ?: ""
}
