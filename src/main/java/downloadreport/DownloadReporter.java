/*
 * Each public method sends one ehe_download event through ReportManager. The event carries a copy
 * of the task's tracking params plus ehe_download_action, which names the step.
 */
package downloadreport;

import com.tencent.ehe.download.apk.ApkDownloadInfo;

import java.util.HashMap;

import app.datareport.ReportManager;

/**
 * Reports each step of a download as an ehe_download event with the task's tracking params.
 */
public class DownloadReporter {

    private static void report(ApkDownloadInfo info, String action) {
        // Copied into a new map, so adding the action key leaves the task's own params untouched.
        // A tracking param that is itself named ehe_download_action is overwritten here.
        HashMap<String, Object> params = new HashMap<>(info.getTrackingParams());
        params.put("ehe_download_action", action);
        ReportManager.INSTANCE.reportSimple("ehe_download", params);
    }

    public static void reportSubmit(ApkDownloadInfo info) {
        report(info, "submit");
    }

    public static void reportStart(ApkDownloadInfo info) {
        report(info, "start");
    }

    public static void reportPause(ApkDownloadInfo info, boolean byNetwork) {
        // Pauses caused by the network are reported as pause_network, and all others as pause.
        report(info, byNetwork ? "pause_network" : "pause");
    }

    public static void reportResume(ApkDownloadInfo info) {
        report(info, "resume");
    }

    public static void reportSuccess(ApkDownloadInfo info) {
        report(info, "success");
    }

    public static void reportFail(ApkDownloadInfo info) {
        // The error code is added to the end of the action, so an errorCode of 3 is reported as
        // fail_3.
        report(info, "fail_" + info.errorCode);
    }

    public static void reportCancel(ApkDownloadInfo info) {
        report(info, "cancel");
    }
}
