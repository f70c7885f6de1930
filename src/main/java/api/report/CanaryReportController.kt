/*
 * Canary-scenario controller whose reporting depends solely on the global ReportGate switch.
 */
package api.report

import com.tencent.qmethod.pandoraex.api.v_2
import reporting.ReportGate

/**
 * 金丝雀场景Api调用的上报控制器
 */
class CanaryReportController : ApiReportController() {

    override fun shouldReport(module: String, apiName: String, rule: v_2): Boolean {
        // Module, API name and rule are ignored here.
        return ReportGate.isEnabled()
    }

    companion object {}

    override fun getReportName(): String {
        return "CanaryReportController"
    }
}
