package com.tencent.gamematrix.gmcg.api;

/**
 * Stand-in for the gmcg SDK: allocates a cloud device for a game.
 */
public interface GmCgPlayAllocator {

    void setPlayAllocatorListener(GmCgPlayAllocatorListener listener);

    void startAllocate();

    void stopAllocate(boolean cancelQueue);
}
