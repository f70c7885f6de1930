/*
 * Describes one sensor action by type, sampling period in microseconds, send period in
 * milliseconds and an origin value. The three constructors chain, each one setting its extra
 * fields after delegating to the shorter one.
 */
package com.privilin.hmcp.business.sensor.bean.report;

import com.privilin.hmcp.beans.ReportInfo;

public class HmSensorActionReportInfo extends ReportInfo{

    public int type;
    public int samplingPeriodUs;
    public int sendPeriodMs;
    public int from;

    /**
     * Leaves samplingPeriodUs, sendPeriodMs and from at 0.
     */
    public HmSensorActionReportInfo(int type) {
        this.type = type;
    }

    public HmSensorActionReportInfo(int type, int samplingPeriodUs, int sendPeriodMs) {
        this(type);
        this.samplingPeriodUs = samplingPeriodUs;
        this.sendPeriodMs = sendPeriodMs;
    }

    /**
     * Only this constructor sets from; the shorter ones leave it at 0, which toString prints as
     * from=0.
     */
    public HmSensorActionReportInfo(int type, int samplingPeriodUs, int sendPeriodMs, int from) {
        this(type, samplingPeriodUs, sendPeriodMs);
        this.from = from;
    }

    @Override
    public String toString() {
        return "HmSensorActionReport{" +
                "type=" + type +
                ", samplingPeriodUs=" + samplingPeriodUs +
                ", sendPeriodMs=" + sendPeriodMs +
                ", from=" + from +
                '}';
    }
}
