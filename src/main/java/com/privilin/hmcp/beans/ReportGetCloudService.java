/*
 * Report event for a cloud service request, recording its confirm and opType values as ints.
 */
package com.privilin.hmcp.beans;

public class ReportGetCloudService extends ReportInfo {
    private static final long serialVersionUID = 1L;
    public int confirm;
    public int opType;

    public ReportGetCloudService(int confirm, int opType) {
        this.confirm = confirm;
        this.opType = opType;
    }

    /**
     * Shows both ints plus eventDataVer and retryRequestCount, which stays at -1 unless a caller
     * changes it.
     */
    @Override
    public String toString() {
        return "ReportGetCloudService{" +
                "confirm=" + confirm +
                ", opType=" + opType +
                ", eventDataVer='" + eventDataVer + '\'' +
                ", retryRequestCount=" + retryRequestCount +
                '}';
    }
}
