/*
 * Report event carrying one ping-pong cost value as a string.
 */
package com.privilin.hmcp.beans;

public class ReportPingPong extends ReportInfo {
    /** pingpongCost 心跳耗时 */
    public String pingpongCost;

    /**
     * Stores the cost text as given; nothing here parses it or checks its unit.
     */
    public ReportPingPong(String pingpongCost) {
        this.pingpongCost = pingpongCost;
    }

    /**
     * Shows the cost and eventDataVer, but not retryRequestCount.
     */
    @Override
    public String toString() {
        return "ReportPingPong{" +
                "pingpongCost='" + pingpongCost + '\'' +
                ", eventDataVer='" + eventDataVer + '\'' +
                '}';
    }
}
