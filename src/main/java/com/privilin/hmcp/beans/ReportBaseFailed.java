package com.privilin.hmcp.beans;

/**
 * The fields every failure report shares: the SDK's error code and message, the HTTP status and
 * message, and the timeout in milliseconds.
 */
public class ReportBaseFailed extends ReportInfo {
    private static final long serialVersionUID = 1L;
    public String errorCode;
    public String errorMsg;
    public int httpStatusCode;
    public String httpMsg;
    public int timeoutMS;

    public ReportBaseFailed(String errorCode, String errorMsg, int httpStatusCode, String httpMsg, int timeoutMS) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.httpStatusCode = httpStatusCode;
        this.httpMsg = httpMsg;
        this.timeoutMS = timeoutMS;
    }
}
