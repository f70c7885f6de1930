package com.tencent.gamematrix.gmcg.api.model;

/**
 * Stand-in for the gmcg SDK: the SDK login of the host's user.
 */
public class GmCgSdkLoginCfg {

    public final String registerKey;
    public final String userId;
    public final String token;

    public int serverType;
    public CustomBusinessConfig businessConfig;

    public GmCgSdkLoginCfg(String registerKey, String userId, String token) {
        this.registerKey = registerKey;
        this.userId = userId;
        this.token = token;
    }

    /** 1 selects the test servers. */
    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setCustomBusinessConfig(CustomBusinessConfig config) {
        this.businessConfig = config;
    }
}
