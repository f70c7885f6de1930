/*
 * Report event for a SaaS WS message, storing its type, operation and payload as strings.
 */
package com.privilin.hmcp.beans;

public class ReportSaasWSMessage extends ReportInfo {

    public String type;
    public String operation;
    public String payload;

    /**
     * Takes three Strings in type, operation, payload order and stores them unchanged.
     */
    public ReportSaasWSMessage(String type, String operation, String payload) {
        this.type = type;
        this.operation = operation;
        this.payload = payload;
    }

    /**
     * Includes the whole payload and eventDataVer; retryRequestCount is omitted.
     */
    @Override
    public String toString() {
        return "ReportSaasWSMessage{" +
                "type='" + type + '\'' +
                ", operation='" + operation + '\'' +
                ", payload='" + payload + '\'' +
                ", eventDataVer='" + eventDataVer + '\'' +
                '}';
    }
}
