package com.tencent.gamematrix.gmcg.api.model;

/**
 * Stand-in for the gmcg SDK: the game config the device reports.
 */
public class GmCgGameConfigInfo {
    public String pRealGameId;
    public String pPackageName;
    public int pFps;
    public int pScreenOrientation;
    public int pLostReleaseTime;
    public int pSessionTime;
    public boolean pSupportH265;

    public boolean supportH265() {
        return pSupportH265;
    }
}
