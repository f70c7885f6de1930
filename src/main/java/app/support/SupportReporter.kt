/*
 * Builds an event of the form {"event":"SupportTest","param":{"support":true}} and sends it
 * through EventSender, tagged with the given game string.
 */
package app.support

import event.EventSender
import org.json.JSONObject

/**
 * 上报SupportTest事件
 */
object SupportReporter {

    @JvmStatic
    fun reportSupport(game: String) {
        val event = JSONObject()
        event.put("event", "SupportTest")
        val param = JSONObject()
        param.put("support", true)
        event.put("param", param)
        EventSender.send(game, event)
    }
}
