package events

/**
 * An activity event on the app's event bus: its type and its data.
 */
class ActivityEvent(val type: String, val data: Any?)
