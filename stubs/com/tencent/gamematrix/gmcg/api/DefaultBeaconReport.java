package com.tencent.gamematrix.gmcg.api;

import java.util.Map;

/**
 * Stand-in for the gmcg SDK: the report sink used when the host gives none; it drops reports.
 */
public final class DefaultBeaconReport implements IGameMatrixBeaconReport {

    public static final DefaultBeaconReport DEFAULT_REPORT = new DefaultBeaconReport();

    private DefaultBeaconReport() {
    }

    @Override
    public void report(String eventName, Map<String, String> params) {
    }
}
