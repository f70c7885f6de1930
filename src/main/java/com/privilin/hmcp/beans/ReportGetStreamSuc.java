/*
 * Report event for a successful stream fetch, holding stream info and stream type as strings.
 */
package com.privilin.hmcp.beans;

public class ReportGetStreamSuc extends ReportInfo {
    public String streamInfo;
    public String streamType;

    /**
     * Stores both values as given; a null is kept and prints as 'null' in toString.
     */
    public ReportGetStreamSuc(String streamInfo, String streamType) {
        this.streamInfo = streamInfo;
        this.streamType = streamType;
    }

    /**
     * Appends eventDataVer and retryRequestCount to the two own fields.
     */
    @Override
    public String toString() {
        return "ReportGetStreamSuc{" +
                "streamInfo='" + streamInfo + '\'' +
                ", streamType='" + streamType + '\'' +
                ", eventDataVer='" + eventDataVer + '\'' +
                ", retryRequestCount=" + retryRequestCount +
                '}';
    }
}
