/*
 * Input disconnect report that carries no data besides an eventDataVer of 1.0.
 */
package com.privilin.hmcp.beans;

public class ReportInputDisconnect extends ReportInfo {
    public String eventDataVer = "1.0";
}
