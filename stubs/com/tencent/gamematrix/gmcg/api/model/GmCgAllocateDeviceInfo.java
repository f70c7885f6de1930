package com.tencent.gamematrix.gmcg.api.model;

/**
 * Stand-in for the gmcg SDK: an allocation update, a queue place or the device.
 */
public class GmCgAllocateDeviceInfo {
    public GmCgPlayQueueInfo mCgPlayQueueInfo;
    public GmCgDeviceInfo mCgDeviceInfo;
}
