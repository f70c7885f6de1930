// Stand-in for the GDT/Tangram ad SDK, an ad service that is not rebuilt here: it loads no ad, so the app takes its no-ad paths.
package com.qq.e.tg.tangram.module;

import org.json.JSONObject;

public interface TangramAd {
    JSONObject getJsonData();
}
