/*
 * Report event holding a single cli string, which can be read and written through the getter and
 * setter or through the public field.
 */
package com.privilin.hmcp.beans;

public class ReportSysNotifyStatus extends ReportInfo {

    public String cli;

    public String getCli() {
        return cli;
    }

    public void setCli(String cli) {
        this.cli = cli;
    }

    /**
     * Shows only cli, and neither eventDataVer nor retryRequestCount.
     */
    @Override
    public String toString() {
        return "ReportSysNotifyStatus{" +
                "cli='" + cli + '\'' +
                '}';
    }
}
