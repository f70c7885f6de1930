/*
 * Failure report for the config request, carrying the same app channel and package name as
 * ReportGetConfig plus the error details from ReportBaseFailed.
 */
package com.privilin.hmcp.beans;

public class ReportGetConfigInfoFailed extends ReportBaseFailed {
    public String appChannel;
    public String pkgName;

    /**
     * Forwards the five error arguments to ReportBaseFailed before storing appChannel and pkgName,
     * which are both Strings in that order.
     */
    public ReportGetConfigInfoFailed(String errorCode, String errorMsg, int httpStatusCode, String httpMsg,
                                     int timeOutMS, String appChannel, String pkgName) {
        super(errorCode, errorMsg, httpStatusCode, httpMsg, timeOutMS);
        this.appChannel = appChannel;
        this.pkgName = pkgName;
    }

    /**
     * Own two fields first, then the error fields, eventDataVer and retryRequestCount.
     */
    @Override
    public String toString() {
        return "ReportGetConfigInfoFailed{" +
                "appChannel='" + appChannel + '\'' +
                ", pkgName='" + pkgName + '\'' +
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
