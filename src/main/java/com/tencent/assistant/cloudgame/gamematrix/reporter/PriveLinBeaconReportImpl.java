/*
 * Forwards beacon events from the game SDK to CGBeaconReporter, silently dropping any event whose
 * name is empty or whose parameter map is null or empty.
 */
package com.tencent.assistant.cloudgame.gamematrix.reporter;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.reporter.CGBeaconReporter;
import com.tencent.gamematrix.gmcg.api.IGameMatrixBeaconReport;

import java.util.Map;

public class PriveLinBeaconReportImpl implements IGameMatrixBeaconReport {
    @Override
    public void report(String eventName, Map<String, String> params) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        if (params == null || params.isEmpty()) {
            return;
        }
        CGBeaconReporter.getInstance().report(eventName, params);
    }
}
