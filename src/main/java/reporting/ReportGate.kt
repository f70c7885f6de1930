package reporting

import com.tencent.qmethod.pandoraex.api.u_2

/**
 * Reporting is disabled: [enabled] is always false and any report strategy is ignored.
 */
object ReportGate {
    val enabled: Boolean
        get() = false

    /**
     * The argument is never stored, so enabled stays false after calls.
     */
    fun setReportStrategy(report: u_2) {
    }
}
