package callback;

import java.util.Map;

/**
 * Takes a stability report: its scene, extra fields and sampling rate.
 */
public interface ReportSink {
    void report(String scene, Map<String, Object> extInfo, float samplingRate);
}
