/*
 * Pushes changes in remaining seconds over an event channel, sending the seconds as a string under
 * leftSeconds.
 */
package zennorio.lefttime

import app.channel.EventChannelHandler

object LeftTimeEventChannel: EventChannelHandler() {
    override fun getChannelName(): String {
        return "eheZennoRioLeftTimeEventChannel"
    }

    fun postLeftSecondsChanged(leftSeconds: Int) {
        sendEvent("zennoRioLeftTimeChangedEvent", mapOf("leftSeconds" to leftSeconds.toString()))
    }
}
