/*
 * Forwards report events to the ReportSink set by setReporter, and drops them when none is set.
 */
package garvonia;

import java.util.Map;

import callback.ReportSink;

public class ReportDispatcher {

    private static ReportSink reporter;

    public static void report(String scene, Map<String, Object> extInfo, float samplingRate) {
        if (reporter != null) {
            // A positive rate is read as a percentage: 5 adds an inverse of 20.0 to extInfo, which
            // must be mutable; a rate of 0 or below adds nothing.
            if (samplingRate > 0) {
                extInfo.put("rdefense_sample_rate_inverse", 100 / samplingRate);
            }
            reporter.report(scene, extInfo, samplingRate);
        }
    }

    public static void setReporter(ReportSink reporter) {
        ReportDispatcher.reporter = reporter;
    }

}
