package event

import org.greenrobot.eventbus.EventBus

/**
 * Posts a named event with its text on the app's event bus, where the play screen picks up the IM
 * pushes (tips, strategy messages, assistant pushes).
 */
object StatsReporter {
    @JvmStatic
    fun report(eventName: String, eventMsg: String) {
        EventBus.getDefault().post(DownloadEvent(eventName, eventMsg))
    }
}
