package app.metrics;

import com.tencent.gamematrix.gmcg.api.IGameMatrixBeaconReport;

import java.util.Map;

import zennorio.report2.BeaconReportWrapper;

/**
 * Sends the gmcg SDK's reports to the app's beacon.
 */
public class PriveLinBeaconReporter implements IGameMatrixBeaconReport {

    @Override
    public void report(String eventName, Map<String, String> params) {
        BeaconReportWrapper.getInstance().reportToBeacon(eventName, params);
    }
}
