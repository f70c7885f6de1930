/*
 * Receives remaining seconds or an error with an optional extra value.
 */
package zennorio.lefttime

interface LeftTimeCallback {
    fun onLeftTimeChanged(remainTimeSec: Int)
    fun onError(tag: String, errMsg: String?, prarm: Any? = null)
}
