package event

/**
 * A download or app event on the event bus: its type and the ticket or text it concerns. It is an
 * EventMessage too, so subscribers of either class receive it.
 */
class DownloadEvent(@JvmField val type: String, @JvmField val packageName: String) : EventMessage(type, packageName) {
    val eventName: String
        get() = type
    val eventMsg: String
        get() = packageName
}
