/*
 * Produces a Midas request of type T, the form MidasPayInitializer passes to APMidasPayAPI.init.
 */
package pay.midas;

import com.tencent.midas.api.request.APMidasBaseRequest;

public interface MidasRequestFactory<T extends APMidasBaseRequest> {

    T create();
}
