/*
 * Report event for a finished resolution change, pairing the settings before and after with the
 * interval between them, all as strings.
 */
package com.privilin.hmcp.beans;

public class ReportChangeResolutionEnd extends ReportInfo {
    /** 切换后分辨率 */
    public String curResolutionId;
    /** 切换后码率 */
    public String curPeakBitRate;
    /** 切换前分辨率 */
    public String preResolutionId;
    /** 切换前码率 */
    public String prePeakBitRate;
    /** 间隔时间 */
    public String interval;

    /**
     * Arguments come current pair first, then previous pair, then interval; all five are Strings,
     * so swapping the pairs compiles and reports the change backwards.
     */
    public ReportChangeResolutionEnd(String curResolutionId, String curPeakBitRate,
                                     String preResolutionId, String prePeakBitRate, String interval) {
        this.curResolutionId = curResolutionId;
        this.curPeakBitRate = curPeakBitRate;
        this.preResolutionId = preResolutionId;
        this.prePeakBitRate = prePeakBitRate;
        this.interval = interval;
    }

    /**
     * Prints every own field plus the inherited eventDataVer, but leaves out retryRequestCount.
     */
    @Override
    public String toString() {
        return "ReportChangeResolutionEnd{" +
                "curResolutionId='" + curResolutionId + '\'' +
                ", curPeakBitRate='" + curPeakBitRate + '\'' +
                ", preResolutionId='" + preResolutionId + '\'' +
                ", prePeakBitRate='" + prePeakBitRate + '\'' +
                ", interval='" + interval + '\'' +
                ", eventDataVer='" + eventDataVer + '\'' +
                '}';
    }
}
