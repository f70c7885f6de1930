package login

/**
 * Told whether a QQ authorization for the cloud game succeeded.
 */
fun interface EventDataMapper {
    fun onResult(isSuccess: Boolean)
}
