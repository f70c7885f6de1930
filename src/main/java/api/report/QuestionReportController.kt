/*
 * Controller whose reporting decision is delegated to SampleHelper using the rule fields.
 */
package api.report

import com.tencent.qmethod.monitor.report.SampleHelper
import com.tencent.qmethod.pandoraex.api.v_2

class QuestionReportController : ApiReportController() {
    override fun getReportName(): String {
        return "QuestionReportController"
    }

    override fun shouldReport(module: String, apiName: String, rule: v_2): Boolean {
        // Arguments are passed as rule.a, module, apiName, rule.b, in that order.
        return SampleHelper.l.e(rule.a, module, apiName, rule.b)
    }

    companion object {}
}
