package lj

import app.datareport.ReportManager

/**
 * Short form of a data report: an event code, one parameter and a duration, handed to
 * [ReportManager] when sent.
 */
object ReportHelper {
    fun builder() = Builder()

    class Builder {
        private var event: String? = null
        private var param: String? = null
        private var duration: Long? = null

        fun event(event: String?) = apply { this.event = event }

        fun param(param: String?) = apply { this.param = param }

        fun duration(duration: Long) = apply { this.duration = duration }

        fun build() = Report(event, param, duration)
    }

    class Report(private val event: String?, private val param: String?, private val duration: Long?) {
        fun send() {
            ReportManager.newBuilder()
                .setEventCode(event)
                .setDuration(duration)
                .addParams(if (param == null) null else mapOf("param" to param))
                .build()
                .report()
        }
    }
}
