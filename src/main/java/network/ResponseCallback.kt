package network

/**
 * Result of a JSON request: the reply body on success, or the status code and message on failure.
 */
interface ResponseCallback {
    fun onSuccess(data: String)

    fun onError(code: Int, msg: String)
}
