package device

/**
 * The device's OAID (the advertising id of Chinese Android phones). It comes from the phone maker's
 * identifier service, which nothing in this app binds; a device without that service has no OAID and
 * reports the empty id.
 */
object OaidProvider {
    @JvmStatic
    fun getOaid(): String = ""
}
