package com.tencent.gamematrix.gmcg.api;

/**
 * Stand-in for the gmcg SDK: its HTTP service calls.
 */
public interface GmCgApiService {

    interface ActionResultListener {
        void onActionResult(GmCgError state);

        default void onActionSucceed() {
        }
    }
}
