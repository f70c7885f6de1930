/*
 * Report event for input method activity, holding input data, a status type and an IME type, each
 * of which can be set after construction.
 */
package com.privilin.hmcp.beans;

public class ReportImEvent extends ReportInfo {

    public String inputData;
    public String statusType;
    public String imeType;

    /**
     * Leaves all three fields null so they can be filled in through the setters.
     */
    public ReportImEvent() {
    }

    /**
     * Sets only inputData; statusType and imeType stay null until their setters are called.
     */
    public ReportImEvent(String inputData) {
        this.inputData = inputData;
    }

    public String getImeType() {
        return imeType;
    }

    public String getInputData() {
        return inputData;
    }

    public String getStatusType() {
        return statusType;
    }

    public void setImeType(String imeType) {
        this.imeType = imeType;
    }

    public void setInputData(String inputData) {
        this.inputData = inputData;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    /**
     * Shows the three fields and eventDataVer; retryRequestCount is left out.
     */
    @Override
    public String toString() {
        return "ReportImEvent{" +
                "inputData='" + inputData + '\'' +
                ", statusType='" + statusType + '\'' +
                ", imeType='" + imeType + '\'' +
                ", eventDataVer='" + eventDataVer + '\'' +
                '}';
    }
}
