/*
 * Declares setters for the string fields a Midas payment request needs, so callers can fill them
 * without knowing the request class.
 */
package pay.midas;

/**
 * 支付参数
 */
public interface MidasParams {

    void setSessionId(String sessionId);

    void setOpenId(String openId);

    void setReserv(String reserv);

    void setOpenKey(String openKey);

    void setOfferId(String offerId);

    void setSessionType(String sessionType);

    void setPfKey(String pfKey);

    void setPf(String pf);
}
