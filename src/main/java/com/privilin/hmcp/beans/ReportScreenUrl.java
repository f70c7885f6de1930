/*
 * Report event carrying a single screen URL string.
 */
package com.privilin.hmcp.beans;

public class ReportScreenUrl extends ReportInfo {
    public String screenUrl;

    public ReportScreenUrl(String screenUrl) {
        this.screenUrl = screenUrl;
    }

    /**
     * Shows the URL and eventDataVer; retryRequestCount is left out.
     */
    @Override
    public String toString() {
        return "ReportScreenUrl{" +
                "screenUrl='" + screenUrl + '\'' +
                ", eventDataVer='" + eventDataVer + '\'' +
                '}';
    }
}
