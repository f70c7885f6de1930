/*
 * Failure report for a SaaS request that adds no fields and only forwards the five error values to
 * ReportBaseFailed.
 */
package com.privilin.hmcp.beans;

public class ReportSaasFailed extends ReportBaseFailed {
    public ReportSaasFailed(String errorCode, String errorMsg, int httpStatusCode, String httpMsg, int timeoutMS) {
        super(errorCode, errorMsg, httpStatusCode, httpMsg, timeoutMS);
    }
}
