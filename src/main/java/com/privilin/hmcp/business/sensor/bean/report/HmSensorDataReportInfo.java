/*
 * Groups timestamped sensor samples for one sensor type. The data list starts empty, not null, and
 * each InnerData holds one timestamp with its value array.
 */
package com.privilin.hmcp.business.sensor.bean.report;

import com.privilin.hmcp.beans.ReportInfo;

import java.util.ArrayList;
import java.util.List;

public class HmSensorDataReportInfo extends ReportInfo{
    public int type;
    public List<InnerData> data = new ArrayList<>();

    public static class InnerData{
        public long timestamp;
        public float[] value;
    }


}
