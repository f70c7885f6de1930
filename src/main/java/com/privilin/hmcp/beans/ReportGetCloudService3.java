/*
 * Cloud service report variant that adds app channel and package name to the stream and APK types
 * used by ReportGetCloudService2, without extending that class.
 */
package com.privilin.hmcp.beans;

public class ReportGetCloudService3 extends ReportInfo {
    private static final long serialVersionUID = 1L;
    public String appChannel;
    public String pkgName;
    public String streamType;
    public String apkType;

    /**
     * Argument order is appChannel, pkgName, streamType, apkType, matching the field order; all
     * four are Strings, so a swap compiles silently.
     */
    public ReportGetCloudService3(String appChannel, String pkgName, String streamType, String apkType) {
        this.appChannel = appChannel;
        this.pkgName = pkgName;
        this.streamType = streamType;
        this.apkType = apkType;
    }

    /**
     * Prints all four own fields, then eventDataVer and retryRequestCount.
     */
    @Override
    public String toString() {
        return "ReportGetCloudService3{" +
                "appChannel='" + appChannel + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", streamType='" + streamType + '\'' +
                ", apkType='" + apkType + '\'' +
                ", eventDataVer='" + eventDataVer + '\'' +
                ", retryRequestCount=" + retryRequestCount +
                '}';
    }
}
