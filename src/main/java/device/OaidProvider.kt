package device

/**
 * The device's OAID (the advertising id of Chinese Android phones) for the ad requests, and the debug
 * switches of the short-video (skit) ads set from the debug page. The OAID comes from the phone maker's
 * identifier service, which nothing in this app binds; a device without that service has no OAID and
 * reports the empty id.
 */
object OaidProvider {
    var skitAdDebugEnabled = false
        private set
    var skitAdMockEnabled = false
        private set

    @JvmStatic
    fun getOaid(): String = ""

    fun setSkitAdDebugMode(enabled: Boolean) {
        skitAdDebugEnabled = enabled
    }

    fun setSkitAdMockDebugMode(enabled: Boolean) {
        skitAdMockEnabled = enabled
    }
}
