package app.channel

/**
 * Flutter 与 Android 原生通信的 Event-Channel，用于原生与 Dart 层的消息传递。
 */
object EheEventChannel : EventChannelHandler() {

    /**
     * Must match the channel name the Dart side listens on.
     */
    override fun getChannelName(): String = "eheEventChannel"
}
