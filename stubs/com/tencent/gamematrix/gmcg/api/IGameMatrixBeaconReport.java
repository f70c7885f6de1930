package com.tencent.gamematrix.gmcg.api;

import java.util.Map;

/**
 * Stand-in for the gmcg SDK: where the SDK sends its reports.
 */
public interface IGameMatrixBeaconReport {

    void report(String eventName, Map<String, String> params);
}
