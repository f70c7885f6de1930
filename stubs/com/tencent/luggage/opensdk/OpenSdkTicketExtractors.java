/* Stand-in (WeChat mini-game runtime): reads the invoke ticket out of WeChat's responses, per response class. */
package com.tencent.luggage.opensdk;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.HashMap;
import java.util.Map;

public final class OpenSdkTicketExtractors {
    public interface Extractor {
        String extract(BaseResp resp);
    }

    private static final Map<Class<?>, Extractor> EXTRACTORS = new HashMap<>();

    private OpenSdkTicketExtractors() {
    }

    public static synchronized void register(Class<? extends BaseResp> type, Extractor extractor) {
        EXTRACTORS.put(type, extractor);
    }

    public static synchronized String extract(BaseResp resp) {
        Extractor e = EXTRACTORS.get(resp.getClass());
        return e == null ? "" : e.extract(resp);
    }
}
