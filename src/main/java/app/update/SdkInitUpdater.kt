/*
 * Updater that calls a() only on the SDK_INIT event and ignores all other events. Its b() reports
 * SDK_INIT as the request source.
 */
package app.update

import com.tencent.rdelivery.net.RDeliveryRequest
import com.tencent.rdelivery.update.AbsUpdater
import delivery.RequestManager

class SdkInitUpdater(requestManager: RequestManager) : AbsUpdater(requestManager) {

    override fun c(event: Event) {
        if (event == Event.SDK_INIT) {
            a()
        }
    }

    override fun b(): RDeliveryRequest.RequestSource {
        return RDeliveryRequest.RequestSource.SDK_INIT
    }
}
