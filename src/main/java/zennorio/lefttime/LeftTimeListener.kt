/*
 * Receives per-game enable changes, per-game messages and a close notification.
 */
package zennorio.lefttime

interface LeftTimeListener {
    fun onEnableChanged(gameId: Int, enable: Boolean)

    fun onMessage(gameId: Int, message: String)

    fun onClosed()
}
