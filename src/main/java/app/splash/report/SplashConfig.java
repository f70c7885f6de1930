/*
 * Holds process-wide reporting settings in static fields that are read through static getters,
 * with no instance state. The string settings start as empty strings and the report, debug and
 * ready flags start as false, so the string getters return "" rather than null.
 */
package app.splash.report;

public final class SplashConfig {
    private static String deviceId = "";
    private static String sessionId = "";
    private static boolean debugEnabled;
    private static boolean reportEnabled;
    private static String appId = "";
    private static String userId = "";
    private static String traceKey = "";
    private static String packageName = "";
    private static boolean ready;

    public static String getAppId() {
        return appId;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getTraceKey() {
        return traceKey;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static boolean isReportEnabled() {
        return reportEnabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean isReady() {
        return ready;
    }
}
