/*
 * A fluent contract: each setter returns the builder for chaining, and build() yields the Reporter
 * that sends the event.
 */
package app.datareport

interface ReportBuilder {
    fun setEventCode(eventCode: String?): ReportBuilder

    fun setPageId(pageId: String?): ReportBuilder

    fun setModId(modId: String?): ReportBuilder

    fun setElementId(elementId: String?): ReportBuilder

    fun setDuration(duration: Long?): ReportBuilder

    fun addParams(params: Map<String, Any>?): ReportBuilder

    fun build(): Reporter
}
