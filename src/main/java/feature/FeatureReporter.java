/*
 * Turns feature reports into single info log lines of the form feature [tag] outcome, all built by
 * one private formatter; only exceptions go to the error log, with their throwable. Many entry
 * points are aliases that forward to another: begin and reportStart go to start, record goes to
 * reportStep, reportSuccess goes to report with true, and traceError goes to reportError. No state
 * is kept, so the calls may come in any order and from any thread.
 */
package feature;

import com.tencent.assistant.zennorio.common.trace.CGReportFeature;

import logging.Logger2;

/**
 * Reports how a feature of a session (play trace, audio, IME, login, ...) goes: its start, steps,
 * successes and failures. Each report is one log line under the feature's tag.
 */
public final class FeatureReporter {

    private static final String TAG = "FeatureReporter";

    private FeatureReporter() {
    }

    /**
     * All reports except exceptions end here. The feature and tag are joined by string
     * concatenation, so a null feature or tag prints as null rather than failing.
     */
    private static void log(CGReportFeature feature, String tag, String what) {
        Logger2.info(TAG, feature + " [" + tag + "] " + what);
    }

    public static void report(CGReportFeature feature, String tag, boolean success) {
        log(feature, tag, success ? "success" : "fail");
    }

    public static void report(CGReportFeature feature, String tag, String detail) {
        log(feature, tag, detail);
    }

    public static void report(CGReportFeature feature, String tag) {
        log(feature, tag, "used");
    }

    public static void start(CGReportFeature feature, String tag) {
        log(feature, tag, "start");
    }

    public static void begin(CGReportFeature feature, String tag) {
        start(feature, tag);
    }

    public static void record(CGReportFeature feature, String tag, String step) {
        reportStep(feature, tag, step);
    }

    public static void reportStart(CGReportFeature feature, String tag) {
        start(feature, tag);
    }

    public static void stop(CGReportFeature feature, String tag) {
        log(feature, tag, "stop");
    }

    public static void reportEnd(CGReportFeature feature, String tag, boolean success) {
        log(feature, tag, "end " + (success ? "success" : "fail"));
    }

    public static void reportStep(CGReportFeature feature, String tag, String step) {
        log(feature, tag, "step " + step);
    }

    public static void reportState(CGReportFeature feature, String tag, String state) {
        log(feature, tag, "state " + state);
    }

    /**
     * Events have no tag, so the line shows empty brackets, as in feature [] event name.
     */
    public static void reportEvent(CGReportFeature feature, String event) {
        log(feature, "", "event " + event);
    }

    public static void reportSuccess(CGReportFeature feature, String tag) {
        report(feature, tag, true);
    }

    public static void reportFail(CGReportFeature feature, String tag, String reason) {
        log(feature, tag, "fail " + reason);
    }

    public static void reportError(CGReportFeature feature, String tag, String error) {
        log(feature, tag, "error " + error);
    }

    /**
     * The fatal flag only adds a suffix; for example, code "-1" with fatal true logs "failure -1
     * (fatal)".
     */
    public static void reportFailure(CGReportFeature feature, String tag, String code, boolean fatal) {
        log(feature, tag, "failure " + code + (fatal ? " (fatal)" : ""));
    }

    /**
     * Unlike the other reports, this one hands the throwable to the logger beside the line instead
     * of folding it into the text.
     */
    public static void reportException(CGReportFeature feature, String tag, Throwable throwable) {
        Logger2.errorWithThrowable(TAG, feature + " [" + tag + "] exception", throwable);
    }

    public static void traceInfo(CGReportFeature feature, String tag, String info) {
        log(feature, tag, info);
    }

    public static void traceError(CGReportFeature feature, String tag, String error) {
        reportError(feature, tag, error);
    }
}
