/*
 * Reports API invocations, deciding per API name through the ApiInvokeSample check.
 */
package api.report

import com.tencent.qmethod.monitor.report.api.ApiInvokeSample
import com.tencent.qmethod.pandoraex.api.v_2

/**
 * Api调用的上报控制器
 */
class ApiInvokeReportController: ApiReportController() {

    override fun shouldReport(module: String, apiName: String, rule: v_2): Boolean {
        // Only apiName is consulted; module and rule do not affect the decision.
        return ApiInvokeSample.c.a(apiName)
    }

    companion object {}

    override fun getReportName(): String {
        return "APIInvokeReportController"
    }
}
