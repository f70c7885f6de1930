package v10

import pages.PageRecord
import pages.RouterBridge

/** Hands an activity result to the page record of the container that received it. */
object RecordDispatcher {
    fun dispatchActivityResult(record: PageRecord, requestCode: Int, resultCode: Int, result: Map<String, Any?>) {
        RouterBridge.onResult(record, requestCode, resultCode, result)
    }
}
