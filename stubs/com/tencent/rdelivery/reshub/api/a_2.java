// Stand-in for the ResHub resource SDK (obfuscated names as the app calls them).
// The app a hub serves: its id, key and environment.
package com.tencent.rdelivery.reshub.api;

public class a_2 {
    public final String appId;
    public final String appKey;
    public final String env;

    public a_2(String appId, String appKey, String env) {
        this.appId = appId;
        this.appKey = appKey;
        this.env = env;
    }
}
