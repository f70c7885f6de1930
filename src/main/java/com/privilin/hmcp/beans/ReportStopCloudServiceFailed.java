/*
 * Failure report for stopping a cloud service, naming the cid, package name and app channel beside
 * the error details from ReportBaseFailed.
 */
package com.privilin.hmcp.beans;

public class ReportStopCloudServiceFailed extends ReportBaseFailed {
    public String cid;
    public String pkgName;
    public String appChannel;

    /**
     * The trailing order is cid, pkgName, appChannel, the reverse of the appChannel-first order in
     * ReportGetCloudService3 and ReportGetConfig; all are Strings, so a mix-up compiles.
     */
    public ReportStopCloudServiceFailed(String errorCode, String errorMsg, int httpStatusCode, String httpMsg,
                                        int timeOutMS, String cid, String pkgName, String appChannel) {
        super(errorCode, errorMsg, httpStatusCode, httpMsg, timeOutMS);
        this.cid = cid;
        this.pkgName = pkgName;
        this.appChannel = appChannel;
    }

    /**
     * Own fields first, then the error fields, eventDataVer and retryRequestCount.
     */
    @Override
    public String toString() {
        return "ReportStopCloudServiceFailed{" +
                "cid='" + cid + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", appChannel='" + appChannel + '\'' +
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
