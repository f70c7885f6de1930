/*
 * Serializable base for report events, giving each subclass a data version string that defaults to
 * 1.0 and a retry counter.
 */
package com.privilin.hmcp.beans;

import java.io.Serializable;

public class ReportInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String eventDataVer = "1.0";
    //记录重试次数，正常状态为-1
    public int retryRequestCount = -1;
}
