package event

/**
 * A message on the event bus: the key names the event, data carries its payload.
 */
open class EventMessage(@JvmField val key: String, open val data: Any) {
    val action: String
        get() = key
}
