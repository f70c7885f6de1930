/*
 * Report event recording a named switch and its status, both kept as strings.
 */
package com.privilin.hmcp.beans;

public class ReportSwitchStatus extends ReportInfo {
    private static final long serialVersionUID = 1L;
    public String name;
    public String status;

    /**
     * Stores name and status as given, in that order.
     */
    public ReportSwitchStatus(String name, String status) {
        this.name = name;
        this.status = status;
    }

    /**
     * Shows name, status and eventDataVer; retryRequestCount is omitted.
     */
    @Override
    public String toString() {
        return "ReportSwitchStatus{" +
                "name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", eventDataVer='" + eventDataVer + '\'' +
                '}';
    }
}
