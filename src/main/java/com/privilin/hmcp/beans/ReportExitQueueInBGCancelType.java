/*
 * Report event carrying a single cancel type string; toString shows only that type, not
 * eventDataVer.
 */
package com.privilin.hmcp.beans;

public class ReportExitQueueInBGCancelType extends ReportInfo {

    public String type;

    @Override
    public String toString() {
        return "ReportExitQueueInBGCancelType{" +
                "type='" + type + '\'' +
                '}';
    }
}
