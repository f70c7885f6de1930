package com.tencent.gamematrix.gmcg.api;

import com.tencent.gamematrix.gmcg.api.model.GmCgAllocateDeviceInfo;

/**
 * Stand-in for the gmcg SDK: hears an allocation. Status 1 and 2 are queueing, 3 is allocated.
 */
public interface GmCgPlayAllocatorListener {

    void onGmCgAllocatorUpdate(int status, boolean isVipWaitQueue, GmCgAllocateDeviceInfo info);

    void onGmCgAllocatorError(GmCgError error);
}
