package com.tencent.gamematrix.gmcg.api;

/**
 * Stand-in for the gmcg SDK: receives the events the cloud device sends on the data channel.
 */
public interface GmCgPlayDcEventListener {
}
