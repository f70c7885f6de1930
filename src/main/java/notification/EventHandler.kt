package notification

/**
 * Handler of the app's notification events in one process. The notification events of this app
 * arrive through the push receiver, so starting it has nothing more to set up.
 */
object EventHandler {
    var processName: String? = null

    fun start() {
    }
}
