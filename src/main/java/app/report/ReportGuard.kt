/*
 * Singleton exposing checkStrategy, which accepts a u_2 value and returns immediately.
 */
package app.report

import com.tencent.qmethod.pandoraex.api.u_2

object ReportGuard {
    fun checkStrategy(reportStrategy: u_2){

    }
}
