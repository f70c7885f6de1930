/*
 * Parameters for a remote capture request, passed as an IParameter; opType is the only int, and
 * every other field is a String.
 */
package com.privilin.hmcp.beans;

public class RemoteCaptureParameters implements IParameter {
    public String cid;
    public int opType;

    public String txId;
    public String pixel;
    public String size;
    public String uploadType;
    public String uploadUrl;
    public String format;
    public String interval;

    /**
     * Every value except cid and opType is wrapped in single quotes, so a null cid prints as bare
     * null.
     */
    @Override
    public String toString() {
        return "RemoteCaptureParameters{" +
                "cid=" + cid +
                ", opType=" + opType +
                ", txId='" + txId + '\'' +
                ", pixel='" + pixel + '\'' +
                ", size='" + size + '\'' +
                ", uploadType='" + uploadType + '\'' +
                ", uploadUrl='" + uploadUrl + '\'' +
                ", format='" + format + '\'' +
                ", interval='" + interval + '\'' +
                '}';
    }
}
