/*
 * Plain mutable holder for one stream quality option: resolution, frame rate, codec name,
 * bandwidth range and the VIP and default flags.
 */
package com.tencent.assistant.zennorio.api.bean;

public class CustomGmCgGameStreamQualityCfg {

    public boolean pForVip;
    public boolean pIsDefault;
    public int pId;
    public int pResWidth;
    public int pResHeight;
    public String pName;
    public int pFps;
    public String pVideoCodec;
    public int pBandwidthMin;
    public int pBandwidthMax;

    public CustomGmCgGameStreamQualityCfg() {
    }
}
