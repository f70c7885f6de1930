package report

import java.util.concurrent.ConcurrentHashMap

/** Parameters that every report carries, set by the Flutter side (dataReportChannel addCommonParam). */
object CommonParamManager {
    private val params = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun addCommonParam(key: String?, value: String?) {
        if (key != null && value != null) {
            params[key] = value
        }
    }

    @JvmStatic
    fun getCommonParams(): Map<String, String> = HashMap(params)
}
