/*
 * Report event for remote capture with an int opType and a String interval, which are set directly
 * because there is no constructor for them.
 */
package com.privilin.hmcp.beans;

public class ReportRemoteCapture extends ReportInfo {
    private static final long serialVersionUID = 1L;
    public int opType;
    public String interval;

    /**
     * Starts with eventDataVer, then opType and interval.
     */
    @Override
    public String toString() {
        return "ReportRemoteCapture{" +
                "eventDataVer='" + eventDataVer + '\'' +
                ", opType=" + opType +
                ", interval='" + interval + '\'' +
                '}';
    }
}
