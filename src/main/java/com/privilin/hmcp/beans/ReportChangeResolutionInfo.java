/*
 * Report event for a resolution change, holding the resolution and peak bit rate in use and a
 * target resolution with its peak bit rate.
 */
package com.privilin.hmcp.beans;

public class ReportChangeResolutionInfo extends ReportInfo {
    public String curResolutionId;
    public String curPeakBitRate;
    public String resolutionId;
    public String resolutionPeakBitRate;

    /**
     * Stores the current pair first and the target pair second; ReportChangeResolutionStart fills
     * these through super.
     */
    public ReportChangeResolutionInfo(String curResolutionId, String curPeakBitRate, String resolutionId, String resolutionPeakBitRate) {
        this.curResolutionId = curResolutionId;
        this.curPeakBitRate = curPeakBitRate;
        this.resolutionId = resolutionId;
        this.resolutionPeakBitRate = resolutionPeakBitRate;
    }

    /**
     * Includes eventDataVer from ReportInfo but not retryRequestCount.
     */
    @Override
    public String toString() {
        return "ReportChangeResolutionInfo{" +
                "curResolutionId='" + curResolutionId + '\'' +
                ", curPeakBitRate='" + curPeakBitRate + '\'' +
                ", resolutionId='" + resolutionId + '\'' +
                ", resolutionPeakBitRate='" + resolutionPeakBitRate + '\'' +
                ", eventDataVer='" + eventDataVer + '\'' +
                '}';
    }
}
