/*
 * Failure report for the ReportGetCloudService3 request, holding its four identifying strings next
 * to the error details from ReportBaseFailed.
 */
package com.privilin.hmcp.beans;

public class ReportGetCloudService3Failed extends ReportBaseFailed {
    private static final long serialVersionUID = 1L;
    public String appChannel;
    public String pkgName;
    public String streamType;
    public String apkType;

    /**
     * The five failure arguments go to ReportBaseFailed first; the four trailing Strings follow
     * the field order appChannel, pkgName, streamType, apkType, so swapping two of them still
     * compiles.
     */
    public ReportGetCloudService3Failed(String errorCode, String errorMsg, int httpStatusCode, String httpMsg,
                                        int timeOutMS, String appChannel, String pkgName, String streamType, String apkType) {
        super(errorCode, errorMsg, httpStatusCode, httpMsg, timeOutMS);
        this.appChannel = appChannel;
        this.pkgName = pkgName;
        this.streamType = streamType;
        this.apkType = apkType;
    }

    /**
     * Prints own fields, then the inherited error code, error message, HTTP status, HTTP message,
     * timeout, eventDataVer and retryRequestCount.
     */
    @Override
    public String toString() {
        return "ReportGetCloudService3Failed{" +
                "appChannel='" + appChannel + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", streamType='" + streamType + '\'' +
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
