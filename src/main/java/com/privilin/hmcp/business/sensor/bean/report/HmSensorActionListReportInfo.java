/*
 * Holds a list of per-sensor action reports that starts empty rather than null; toString prints
 * each entry through that entry's own toString.
 */
package com.privilin.hmcp.business.sensor.bean.report;

import com.privilin.hmcp.beans.ReportInfo;

import java.util.ArrayList;
import java.util.List;

public class HmSensorActionListReportInfo extends ReportInfo {
    public List<HmSensorActionReportInfo> sensors = new ArrayList<>();

    @Override
    public String toString() {
        return "HmSensorActionListReport{" +
                "sensors=" + sensors +
                '}';
    }
}
