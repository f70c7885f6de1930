/*
 * Report event for starting stream playback, holding the resolution id, peak bitrate and frame
 * rate as strings.
 */
package com.privilin.hmcp.beans;

public class ReportStartPlayStream extends ReportInfo {
    /** resolutionId 分辨率 */
    public String resolutionId;
    /** peakBitrate 峰值码率 */
    public String peakBitrate;
    /** frameRate 帧率 */
    public String frameRate;

    /**
     * Arguments follow the field order; since all three are Strings, the compiler will not catch a
     * swapped bitrate and frame rate.
     */
    public ReportStartPlayStream(String resolutionId, String peakBitrate, String frameRate) {
        this.resolutionId = resolutionId;
        this.peakBitrate = peakBitrate;
        this.frameRate = frameRate;
    }

    /**
     * Shows the three values and eventDataVer, without retryRequestCount.
     */
    @Override
    public String toString() {
        return "ReportStartPlayStream{" +
                "resolutionId='" + resolutionId + '\'' +
                ", peakBitrate='" + peakBitrate + '\'' +
                ", frameRate='" + frameRate + '\'' +
                ", eventDataVer='" + eventDataVer + '\'' +
                '}';
    }
}
