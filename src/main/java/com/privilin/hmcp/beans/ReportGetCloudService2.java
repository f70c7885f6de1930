/*
 * Cloud service report variant that records stream type and APK type as strings instead of the
 * confirm and opType ints.
 */
package com.privilin.hmcp.beans;

public class ReportGetCloudService2 extends ReportInfo {
    private static final long serialVersionUID = 1L;
    public String streamType;
    public String apkType;

    public ReportGetCloudService2(String streamType, String apkType) {
        this.streamType = streamType;
        this.apkType = apkType;
    }

    /**
     * Includes the inherited eventDataVer and retryRequestCount after the two own fields.
     */
    @Override
    public String toString() {
        return "ReportGetCloudService2{" +
                "streamType='" + streamType + '\'' +
                ", apkType='" + apkType + '\'' +
                ", eventDataVer='" + eventDataVer + '\'' +
                ", retryRequestCount=" + retryRequestCount +
                '}';
    }
}
