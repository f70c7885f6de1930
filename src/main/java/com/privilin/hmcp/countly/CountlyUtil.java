package com.privilin.hmcp.countly;

import android.content.Context;

import com.privilin.hmcp.utils.LogUtils;

/**
 * The SDK's event reports. Each event is written to the log with the session it belongs to
 * (cloud id, user, access key, channel, sequence); nothing is written while reporting is off.
 */
public final class CountlyUtil {

    private static final String TAG = "CountlyUtil";

    public static String mAccessKey;
    public static String mChannelId;
    public static String mCloudID;
    public static String mExtraId;
    public static String mLastCloudID;
    public static String mNetStatus;
    public static String mRegisterAccessKey;
    public static String mResolutionID;
    public static int mSEQ;
    public static String mTransid;
    public static String mUID;
    public static String processName;

    private static volatile boolean dataReportEnable = true;
    private static String appName;
    private static String appChannel;

    private CountlyUtil() {
    }

    public static void setAppInfo(String name, String channel) {
        appName = name;
        appChannel = channel;
    }

    /** Reports go to the log, so there is no disk store to set up for the context. */
    public static void setDiskPolicy(Context context) {
    }

    public static void updateDataReportEnable(boolean enable) {
        dataReportEnable = enable;
    }

    public static void recordEvent(String eventId) {
        recordEvent(eventId, "");
    }

    public static void recordEvent(String eventId, String data) {
        if (!dataReportEnable) {
            return;
        }
        LogUtils.i(TAG, "event " + eventId + " seq=" + mSEQ + " cid=" + mCloudID + " uid=" + mUID
                + " accessKey=" + mAccessKey + " channel=" + mChannelId + " app=" + appName + "/" + appChannel
                + " net=" + mNetStatus + " transid=" + mTransid + " data=" + data);
    }

    public static void recordErrorEvent(String message) {
        recordEvent("error", message);
    }

    /** The message as it is, without the session fields. */
    public static void recordErrorEventRaw(String message) {
        if (dataReportEnable) {
            LogUtils.e(TAG, message);
        }
    }
}
