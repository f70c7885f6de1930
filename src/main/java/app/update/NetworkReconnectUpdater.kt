/*
 * Updater that calls a() only on a NETWORK_RECONNECT event and ignores every other event. Its b()
 * reports NETWORK_RECONNECT as the request source.
 */
package app.update

import com.tencent.rdelivery.net.RDeliveryRequest
import com.tencent.rdelivery.update.AbsUpdater
import delivery.RequestManager

class NetworkReconnectUpdater(requestManager: RequestManager) : AbsUpdater(requestManager) {

    override fun c(event: Event) {
        if (event == Event.NETWORK_RECONNECT) {
            a()
        }
    }

    override fun b(): RDeliveryRequest.RequestSource {
        return RDeliveryRequest.RequestSource.NETWORK_RECONNECT
    }
}
