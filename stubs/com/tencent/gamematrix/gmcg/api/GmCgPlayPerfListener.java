package com.tencent.gamematrix.gmcg.api;

import com.tencent.gamematrix.gmcg.api.model.GmCgGameStreamQualityCfg;
import com.tencent.gamematrix.gmcg.api.model.GmCgPlayPerfInfo;

/**
 * Stand-in for the gmcg SDK: hears a play session's stream performance.
 */
public interface GmCgPlayPerfListener {

    void onGmCgPlayPerfUpdate(GmCgPlayPerfInfo perfInfo);

    default void onGmCgPlayPerfStreamStutterHappen() {
    }

    default void onGmCgPlayPerfStreamShutterLatency(int index, long latencyMs, int shutterStatus) {
    }

    default void onGmCgPlayPerfStreamQualityAdjust(boolean isQualityDown, GmCgGameStreamQualityCfg cfg) {
    }

    default void onGmCgPlayCumulativeDelayedUpdate(long cumulativeDelayTimeMS, double delayTimeMS) {
    }
}
