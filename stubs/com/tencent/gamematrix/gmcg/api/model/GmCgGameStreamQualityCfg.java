package com.tencent.gamematrix.gmcg.api.model;

/**
 * Stand-in for the gmcg SDK: one stream quality a game offers.
 */
public class GmCgGameStreamQualityCfg {
    public int pId;
    public String pName;
    public int pFps;
    public int pResWidth;
    public int pResHeight;
    public int pBandwidthMin;
    public int pBandwidthMax;
    public int pBitrate;
    public boolean pIsDefault;
    public boolean pForVip;
    public String pVideoCodec;
}
