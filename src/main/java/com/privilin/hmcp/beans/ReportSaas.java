/*
 * Report event for a SaaS request, holding its URL and operation type as strings.
 */
package com.privilin.hmcp.beans;

public class ReportSaas extends ReportInfo {
    public String saasUrl;
    public String opType;

    /**
     * Takes saasUrl first and opType second; both are Strings.
     */
    public ReportSaas(String saasUrl, String opType) {
        this.saasUrl = saasUrl;
        this.opType = opType;
    }

    /**
     * Appends eventDataVer and retryRequestCount.
     */
    @Override
    public String toString() {
        return "ReportSaas{" +
                "saasUrl='" + saasUrl + '\'' +
                ", opType='" + opType + '\'' +
                ", eventDataVer='" + eventDataVer + '\'' +
                ", retryRequestCount=" + retryRequestCount +
                '}';
    }
}
