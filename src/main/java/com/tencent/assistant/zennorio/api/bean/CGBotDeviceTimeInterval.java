/*
 * Holds a begin/end timestamp pair that Gson reads from the JSON keys beginTime and endTime.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

public class CGBotDeviceTimeInterval {

    public CGBotDeviceTimeInterval() {
    }

    /**
     * The start timestamp comes first and the end second, the reverse of the order the fields are
     * declared in.
     */
    public CGBotDeviceTimeInterval(long periodPeakStartTimestamp, long periodPeakEndTimestamp) {
        this.periodPeakStartTimestamp = periodPeakStartTimestamp;
        this.periodPeakEndTimestamp = periodPeakEndTimestamp;
    }

    /**
     * The JSON key endTime maps to the end field, and beginTime, below, maps to the start field,
     * so renaming the Java fields does not change the wire format.
     */
    @SerializedName("endTime")
    private long periodPeakEndTimestamp;

    @SerializedName("beginTime")
    private long periodPeakStartTimestamp;

    public long getPeriodPeakEndTimestamp() {
        return periodPeakEndTimestamp;
    }

    public long getPeriodPeakStartTimestamp() {
        return periodPeakStartTimestamp;
    }

    @Override
    public String toString() {
        return "CGBotDeviceTimeInterval{" +
                "periodPeakStartTimestamp=" + periodPeakStartTimestamp +
                ", periodPeakEndTimestamp=" + periodPeakEndTimestamp +
                '}';
    }
}
