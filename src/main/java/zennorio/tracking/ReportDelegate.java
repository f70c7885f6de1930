/*
 * Singleton ReportInfo that forwards each report query to the stream info of the current game
 * session's config. Each method looks up GameSession's config and its stream info on every call,
 * so it follows session changes. When either is missing it falls back to null network info, empty
 * strings, the current time for the timestamp, or a skipped upload. reportRecentUsage builds on
 * uploadStats to send a two-hour window.
 */
package zennorio.tracking;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import app.zennorio.linker.ZennoRioConfig;
import app.zennorio.linker.GameSession;

public class ReportDelegate implements ReportInfo {

    private static ReportDelegate instance;

    public static ReportDelegate getInstance() {
        if (instance == null) {
            synchronized (ReportDelegate.class) {
                if (instance == null) {
                    instance = new ReportDelegate();
                }
            }
        }
        return instance;
    }

    private ReportDelegate() {

    }

    @Override
    public NetworkInfo getNetworkInfo() {
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        if (config == null) {
            return null;
        }
        ReportInfo reportInfo = config.getStreamInfo();
        if (reportInfo == null) {
            return null;
        }
        return reportInfo.getNetworkInfo();
    }

    @Override
    public String getSessionId() {
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        if (config == null) {
            return "";
        }
        ReportInfo reportInfo = config.getStreamInfo();
        if (reportInfo == null) {
            return "";
        }
        return reportInfo.getSessionId();
    }

    @Override
    public String getToken() {
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        if (config == null) {
            return "";
        }
        ReportInfo reportInfo = config.getStreamInfo();
        if (reportInfo == null) {
            return "";
        }
        String token = reportInfo.getToken();
        // A null token and an empty token both come back as an empty string.
        return TextUtils.isEmpty(token) ? "" : token;
    }

    @Override
    public long getTimestamp() {
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        if (config == null) {
            return System.currentTimeMillis();
        }
        ReportInfo reportInfo = config.getStreamInfo();
        if (reportInfo == null) {
            return System.currentTimeMillis();
        }
        return reportInfo.getTimestamp();
    }

    @Override
    public void uploadStats(@Nullable String topic, long start, long end) {
        if (GameSession.getInstance().getConfig() == null) {
            return;
        }
        ReportInfo reportInfo = GameSession.getInstance().getConfig().getStreamInfo();
        if (reportInfo == null) {
            return;
        }
        // Uploads need a positive start and end time; a missing or empty topic becomes
        // ZennoRio_Upload.
        if (start <= 0 || end <= 0) {
            return;
        }
        reportInfo.uploadStats(
                TextUtils.isEmpty(topic) ? "ZennoRio_Upload" : topic,
                start, end);
    }

    @Override
    public String getTag() {
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        if (config == null) {
            return "";
        }
        ReportInfo reportInfo = config.getStreamInfo();
        if (reportInfo == null) {
            return "";
        }
        return reportInfo.getTag();
    }

    @Override
    public String getVersion() {
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        if (config == null) {
            return "";
        }
        ReportInfo reportInfo = config.getStreamInfo();
        if (reportInfo == null) {
            return "";
        }
        return reportInfo.getVersion();
    }

    /** The host app's version, as the reports name it. */
    public String getYybVersion() {
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        // Unlike the other getters, this needs only the config and not its stream info.
        return config == null ? "" : config.getAppVersion();
    }

    /**
     * Returns the same value as getYybVersion.
     */
    public String getYybOriginVersion() {
        return getYybVersion();
    }

    public void reportRecentUsage(@Nullable String via) {
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        if (config == null) {
            return;
        }
        ReportInfo reportInfo = config.getStreamInfo();
        if (reportInfo == null) {
            return;
        }
        // Sends the window that ends now and starts two hours earlier, with via as the topic: at
        // time T the start is T - 7,200,000 ms. The config and stream-info checks above are
        // repeated inside uploadStats.
        long time = System.currentTimeMillis();
        uploadStats(via,
                time - TimeUnit.HOURS.toMillis(2),
                time);
    }

}
