/*
 * Failure report for initialization, recording the access key id and channel id next to the error
 * details from ReportBaseFailed.
 */
package com.privilin.hmcp.beans;

public class ReportInitFailed extends ReportBaseFailed {
    private static final long serialVersionUID = 1L;
    public String accessKeyId;
    public String channelId;

    /**
     * Passes the five failure arguments to ReportBaseFailed, then stores accessKeyId and
     * channelId; both are Strings, so the compiler does not check their order.
     */
    public ReportInitFailed(String errorCode, String errorMsg, int httpStatusCode, String httpMsg,
                            int timeOutMS, String accessKeyId, String channelId) {
        super(errorCode, errorMsg, httpStatusCode, httpMsg, timeOutMS);
        this.accessKeyId = accessKeyId;
        this.channelId = channelId;
    }

    /**
     * Lists the two ids, then the error fields, eventDataVer and retryRequestCount.
     */
    @Override
    public String toString() {
        return "ReportInitFailed{" +
                "accessKeyId='" + accessKeyId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", httpStatusCode=" + httpStatusCode +
                ", httpMsg='" + httpMsg + '\'' +
                ", timeoutMS=" + timeoutMS +
                ", eventDataVer='" + eventDataVer + '\'' +
                ", retryRequestCount=" + retryRequestCount +
                '}';
    }
}
