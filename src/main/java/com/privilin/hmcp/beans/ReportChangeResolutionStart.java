/*
 * Start-of-change report that extends ReportChangeResolutionInfo with four auto-switch values,
 * duration, frozen time, detect interval and percent, all kept as strings.
 */
package com.privilin.hmcp.beans;

public class ReportChangeResolutionStart extends ReportChangeResolutionInfo {
    public String autoSwitchDuration;
    public String autoSwitchFrozenTime;
    public String autoSwitchDetectInterval;
    public String percent;

    /**
     * The first four arguments go to the parent constructor unchanged; the last four fill this
     * class's own fields in the order they are declared, and since all eight are Strings a
     * misplaced argument still compiles.
     */
    public ReportChangeResolutionStart(String curResolutionId, String curPeakBitRate, String resolutionId,
                                       String resolutionPeakBitRate, String autoSwitchDuration,
                                       String autoSwitchFrozenTime, String autoSwitchDetectInterval, String percent) {
        super(curResolutionId, curPeakBitRate, resolutionId, resolutionPeakBitRate);
        this.autoSwitchDuration = autoSwitchDuration;
        this.autoSwitchFrozenTime = autoSwitchFrozenTime;
        this.autoSwitchDetectInterval = autoSwitchDetectInterval;
        this.percent = percent;
    }

    /**
     * Lists this class's four fields first, then the two inherited resolution pairs and
     * eventDataVer; retryRequestCount is not shown.
     */
    @Override
    public String toString() {
        return "ReportChangeResolutionStart{" +
                "autoSwitchDuration='" + autoSwitchDuration + '\'' +
                ", autoSwitchFrozenTime='" + autoSwitchFrozenTime + '\'' +
                ", autoSwitchDetectInterval='" + autoSwitchDetectInterval + '\'' +
                ", percent='" + percent + '\'' +
                ", curResolutionId='" + curResolutionId + '\'' +
                ", curPeakBitRate='" + curPeakBitRate + '\'' +
                ", preResolutionId='" + resolutionId + '\'' +
                ", prePeakBitRate='" + resolutionPeakBitRate + '\'' +
                ", eventDataVer='" + eventDataVer + '\'' +
                '}';
    }
}
