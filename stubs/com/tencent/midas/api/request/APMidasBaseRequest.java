/*
 * Stand-in for the Midas pay SDK (a billing service, not rebuilt): the fields of a pay request.
 */
package com.tencent.midas.api.request;

/**
 * Only stores the request's fields; offerId alone has a getter, which APMidasPayAPI.init reads for
 * its log line.
 */
public class APMidasBaseRequest {
    private String sessionId;
    private String openId;
    private String reserv;
    private String openKey;
    private String offerId;
    private String sessionType;
    private String pfKey;
    private String pf;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setReserv(String reserv) {
        this.reserv = reserv;
    }

    public void setOpenKey(String openKey) {
        this.openKey = openKey;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public void setPfKey(String pfKey) {
        this.pfKey = pfKey;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }
}
