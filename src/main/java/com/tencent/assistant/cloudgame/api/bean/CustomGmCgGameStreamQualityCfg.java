/*
 * A public-field holder for one stream quality profile: bandwidth bounds, frame rate, resolution,
 * codec, and the VIP and default flags.
 */
package com.tencent.assistant.cloudgame.api.bean;

public class CustomGmCgGameStreamQualityCfg {
    public int pBandwidthMax;

    public int pBandwidthMin;

    public int pFps;

    public String pName;

    public int pResHeight;

    public int pId;

    public int pResWidth;

    public boolean pForVip;

    public boolean pIsDefault;

    public String pVideoCodec;
}
