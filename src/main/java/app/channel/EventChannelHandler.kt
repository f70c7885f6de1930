/*
 * Bridges native code to a Flutter EventChannel. attachToEngine registers this handler under the
 * subclass's channel name, and Flutter's listen and cancel calls set or clear the sink. sendEvent
 * wraps a name and optional data in a map and delivers it on the main thread. Events are dropped
 * when Flutter is not listening, because the sink is null when the posted task runs.
 */
package app.channel

import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel

/**
 * 封装 EventChannel 向 Flutter 侧传递参数的标准抽象。
 * 子类实现 getChannelName() 返回名字，并调用 sendEvent(eventName, data) 发送事件到 Flutter。
 */
abstract class EventChannelHandler : EventChannel.StreamHandler {

    private val channelName = "eventChannel"

    /**
     * Keys of the map received on the Dart side.
     */
    private val eventNameKey = "eventName"
    private val eventDataKey = "eventData"

    // Flutter 层监听的事件通道
    private var channel: EventChannel? = null

    // native 发送事件给 Flutter 层的 EventChannel Sink Handle
    private var sink: EventChannel.EventSink? = null

    /**
     * Event delivery is posted to the main looper so that the sink is only ever called on the main
     * thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    // 子类可自定义 channelName
    abstract fun getChannelName(): String

    override fun onCancel(arguments: Any?) {
        sink = null
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        sink = events
    }

    // 绑定 FlutterEngine
    fun attachToEngine(flutterEngine: FlutterEngine) {
        // Calling this again replaces the stored channel; the sink stays until Flutter cancels.
        channel = EventChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            getChannelName()
        ).also {
            it.setStreamHandler(this)
        }
    }

    // 发送事件到 Flutter 层
    fun sendEvent(eventName: String, data: Any?) {
        // An empty event name is ignored and nothing is posted.
        if (eventName.isEmpty()) {
            return
        }

        val params = mutableMapOf<String, Any?>(eventNameKey to eventName)
        // Null data omits the key. For example, sendEvent("onGameCollected", mapOf("gameId" to
        // "123")) sends {eventName=onGameCollected, eventData={gameId=123}}.
        data?.let { params[eventDataKey] = it }

        mainHandler.post {
            // The sink is read when the task runs, not when it is posted, so a cancel in between
            // drops the event.
            sink?.success(params)
        }
    }
}
