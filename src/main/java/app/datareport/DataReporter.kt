package app.datareport

import report.BeaconReporter
import report.CommonParamManager

/**
 * A report built by DataReporter.Builder: sent on the report executor through the report chain.
 */
class DataReporter(private val event: ReportEvent) : Reporter {

    override fun report() {
        ReportExecutor.getExecutor()?.execute {
            ReportChain(listOf(BeaconReporter()), event).dispatch()
        }
    }

    /**
     * Page, module, element and duration go into the parameters under page_id, mod_id, element_id
     * and duration; a null value is left out.
     */
    class Builder : ReportBuilder {
        private var eventCode: String? = null
        private val params = LinkedHashMap<String, String>()

        override fun setEventCode(eventCode: String?): ReportBuilder {
            this.eventCode = eventCode
            return this
        }

        private fun put(key: String, value: Any?): ReportBuilder {
            if (value != null) {
                params[key] = value.toString()
            }
            return this
        }

        override fun setPageId(pageId: String?): ReportBuilder = put("page_id", pageId)

        override fun setModId(modId: String?): ReportBuilder = put("mod_id", modId)

        override fun setElementId(elementId: String?): ReportBuilder = put("element_id", elementId)

        override fun setDuration(duration: Long?): ReportBuilder = put("duration", duration)

        override fun addParams(params: Map<String, Any>?): ReportBuilder {
            params?.forEach { (key, value) -> put(key, value) }
            return this
        }

        /** The common parameters the Flutter side set go first; the event's own parameters win on a shared key. */
        override fun build(): Reporter =
            DataReporter(ReportEvent(eventCode ?: "", CommonParamManager.getCommonParams() + params))
    }
}
