/*
 * Report event for a config request, identified by app channel and package name.
 */
package com.privilin.hmcp.beans;

public class ReportGetConfig extends ReportInfo {
    private static final long serialVersionUID = 1L;
    public String appChannel;
    public String pkgName;

    /**
     * Both parameters are Strings in appChannel, pkgName order; swapping them compiles but
     * mislabels the report.
     */
    public ReportGetConfig(String appChannel, String pkgName) {
        this.appChannel = appChannel;
        this.pkgName = pkgName;
    }

    /**
     * Adds eventDataVer and retryRequestCount after the two own fields.
     */
    @Override
    public String toString() {
        return "ReportGetConfig{" +
                "appChannel='" + appChannel + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", eventDataVer='" + eventDataVer + '\'' +
                ", retryRequestCount=" + retryRequestCount +
                '}';
    }
}
