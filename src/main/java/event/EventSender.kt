package event

import org.greenrobot.eventbus.EventBus

/**
 * Posts an event message, its key and its data, on the app's event bus.
 */
object EventSender {
    @JvmStatic
    fun send(key: String, data: Any) {
        EventBus.getDefault().post(EventMessage(key, data))
    }
}
