/*
 * Report event pairing a URL with an IPv4 address, both kept as strings.
 */
package com.privilin.hmcp.beans;

public class ReportIPV4 extends ReportInfo {
    private static final long serialVersionUID = 1L;
    public String url;
    public String ipv4Address;

    /**
     * Takes url first and ipv4Address second; both are Strings, so reversed arguments still
     * compile.
     */
    public ReportIPV4(String url, String ipv4Address) {
        this.url = url;
        this.ipv4Address = ipv4Address;
    }

    /**
     * Appends eventDataVer and retryRequestCount to the two own fields.
     */
    @Override
    public String toString() {
        return "ReportIPV4{" +
                "url='" + url + '\'' +
                ", ipv4Address='" + ipv4Address + '\'' +
                ", eventDataVer='" + eventDataVer + '\'' +
                ", retryRequestCount=" + retryRequestCount +
                '}';
    }
}
