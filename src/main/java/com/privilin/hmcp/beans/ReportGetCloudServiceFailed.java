/*
 * Failure report for the ReportGetCloudService request, keeping the same confirm and opType ints
 * beside the inherited error details.
 */
package com.privilin.hmcp.beans;

public class ReportGetCloudServiceFailed extends ReportBaseFailed {
    private static final long serialVersionUID = 1L;
    public int confirm;
    public int opType;

    /**
     * Hands the error code, message, HTTP status, HTTP message and timeout to ReportBaseFailed,
     * then stores confirm and opType.
     */
    public ReportGetCloudServiceFailed(String errorCode, String errorMsg, int httpStatusCode, String httpMsg,
                                       int timeOutMS, int confirm, int opType) {
        super(errorCode, errorMsg, httpStatusCode, httpMsg, timeOutMS);
        this.confirm = confirm;
        this.opType = opType;
    }

    /**
     * Same order as the other failure reports: own ints first, then the error fields, eventDataVer
     * and retryRequestCount.
     */
    @Override
    public String toString() {
        return "ReportGetCloudServiceFailed{" +
                "confirm=" + confirm +
                ", opType=" + opType +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", httpStatusCode=" + httpStatusCode +
                ", httpMsg='" + httpMsg + '\'' +
                ", timeoutMS=" + timeoutMS +
                ", eventDataVer='" + eventDataVer + '\'' +
                ", retryRequestCount=" + retryRequestCount +
                '}';
    }
}
