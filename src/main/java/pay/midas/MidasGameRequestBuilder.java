/*
 * Collects payment parameters into a single APMidasGameRequest: each setter copies its value
 * straight onto the request, and create returns that same object rather than a copy. It acts both
 * as the writer MidasPayInitializer fills and as the factory whose result goes to
 * APMidasPayAPI.init.
 */
package pay.midas;

import com.tencent.midas.api.request.APMidasGameRequest;

class MidasGameRequestBuilder implements MidasParamsWriter, MidasRequestFactory<APMidasGameRequest> {

    /**
     * Created with the builder, so setters called after create still change the request already
     * returned.
     */
    APMidasGameRequest request = new APMidasGameRequest();

    public MidasGameRequestBuilder() {
    }

    @Override
    public void setSessionId(String sessionId) {
        request.setSessionId(sessionId);
    }

    @Override
    public void setOpenId(String openId) {
        request.setOpenId(openId);
    }

    @Override
    public void setReserv(String reserv) {
        request.setReserv(reserv);
    }

    @Override
    public void setOpenKey(String openKey) {
        request.setOpenKey(openKey);
    }

    @Override
    public void setOfferId(String offerId) {
        request.setOfferId(offerId);
    }

    @Override
    public void setSessionType(String sessionType) {
        request.setSessionType(sessionType);
    }

    @Override
    public void setPfKey(String pfKey) {
        request.setPfKey(pfKey);
    }

    @Override
    public void setPf(String pf) {
        request.setPf(pf);
    }

    @Override
    public APMidasGameRequest create() {
        return request;
    }
}
