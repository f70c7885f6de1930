/*
 * Carries one accuracy value for an integer sensor type as a report object, filled only through
 * the constructor.
 */
package com.privilin.hmcp.business.sensor.bean.report;

import com.privilin.hmcp.beans.ReportInfo;

public class HmSensorAccuracyReportInfo extends ReportInfo{
    public int type;
    public int accuracy;

    public HmSensorAccuracyReportInfo(int type, int accuracy){
        this.type = type;
        this.accuracy = accuracy;
    }
}
