/*
 * Holds the cid, package name and app channel for a stop-cloud-service report as unchecked public
 * strings, filled by the constructor and printed by toString.
 */
package com.privilin.hmcp.beans;

public class ReportStopCloudService extends ReportInfo {
    public String cid;
    public String pkgName;
    public String appChannel;

    /**
     * Order is cid, pkgName, appChannel, unlike the appChannel-first order of ReportGetConfig;
     * swaps still compile.
     */
    public ReportStopCloudService(String cid, String pkgName, String appChannel) {
        this.cid = cid;
        this.pkgName = pkgName;
        this.appChannel = appChannel;
    }

    @Override
    public String toString() {
        // Null fields print as 'null'; eventDataVer is inherited from ReportInfo and printed last.
        return "ReportStopCloudService{" +
                "cid='" + cid + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", appChannel='" + appChannel + '\'' +
                ", eventDataVer='" + eventDataVer + '\'' +
                '}';
    }
}
