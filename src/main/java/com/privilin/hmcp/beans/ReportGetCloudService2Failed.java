/*
 * Failure report for the ReportGetCloudService2 request, adding stream type and APK type to the
 * error details kept by ReportBaseFailed.
 */
package com.privilin.hmcp.beans;

public class ReportGetCloudService2Failed extends ReportBaseFailed {
    private static final long serialVersionUID = 1L;
    public String streamType;
    public String apkType;

    /**
     * The first five arguments, error code, error message, HTTP status, HTTP message and timeout
     * in milliseconds, go to ReportBaseFailed in that order; the timeout is passed as timeOutMS
     * and printed below from the inherited timeoutMS.
     */
    public ReportGetCloudService2Failed(String errorCode, String errorMsg, int httpStatusCode, String httpMsg,
                                        int timeOutMS, String streamType, String apkType) {
        super(errorCode, errorMsg, httpStatusCode, httpMsg, timeOutMS);
        this.streamType = streamType;
        this.apkType = apkType;
    }

    /**
     * Own fields first, then the inherited failure fields, eventDataVer and retryRequestCount.
     */
    @Override
    public String toString() {
        return "ReportGetCloudService2Failed{" +
                "streamType='" + streamType + '\'' +
                ", apkType='" + apkType + '\'' +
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
