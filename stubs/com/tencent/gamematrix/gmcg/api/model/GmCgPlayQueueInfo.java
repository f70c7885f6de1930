package com.tencent.gamematrix.gmcg.api.model;

/**
 * Stand-in for the gmcg SDK: a queue place.
 */
public class GmCgPlayQueueInfo {
    public String pWaitId;
    public int pWaitPos;
    public int pRealWaitPos;
    public int pWaitNum;
    public int pWaitSec;
    public long vipQueueSize;
    public String pGameTag;
}
