package zennorio.tracking;

import com.tencent.assistant.zennorio.common.trace.CGReportFeature;

import feature.FeatureReporter;

/**
 * Traces the events of the IME on the cloud device (shown, hidden, message received).
 */
public final class EventTracer {

    private EventTracer() {
    }

    public static void trace(String event) {
        FeatureReporter.reportEvent(CGReportFeature.IME, event);
    }
}
