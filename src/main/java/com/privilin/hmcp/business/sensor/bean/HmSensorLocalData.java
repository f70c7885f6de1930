/*
 * Pairs a sensor data report with the send period in milliseconds it was requested with; the
 * constructor leaves both timestamp fields at zero.
 */
package com.privilin.hmcp.business.sensor.bean;

import com.privilin.hmcp.business.sensor.bean.report.HmSensorDataReportInfo;

public class HmSensorLocalData {
    public int sendPeriodMs;
    public HmSensorDataReportInfo report;

    public long timeStamp;
    public long reportTimeStamp;

    public HmSensorLocalData(int sendPeriodMs, HmSensorDataReportInfo report) {
        this.sendPeriodMs = sendPeriodMs;
        this.report = report;
    }
}
