package zennorio.report;

import com.tencent.assistant.zennorio.api.download.IDownloadState;

/**
 * The game download's figures for the heartbeat reports of this session. Nothing in the session
 * feeds them, so they keep their start values: no bytes, no time, no task.
 */
final class DownloadStatsHolder {

    private static final DownloadStats DOWNLOAD_STATS = new DownloadStats();

    private DownloadStatsHolder() {
    }

    static DownloadStats getDownloadInfo() {
        return DOWNLOAD_STATS;
    }

    static final class DownloadStats {
        private long downloadSize;
        private long downloadDuration;
        private long runningSize;
        private long runningDuration;
        private int speed;
        private int status = IDownloadState.INIT;
        private int percent;
        private String downloadId = "";
        private String gameDownloadId = "";

        long getDownloadSize() {
            return downloadSize;
        }

        /** The time spent downloading, counted only when bytes arrived. */
        long getDownloadDuration(boolean hasData) {
            return hasData ? downloadDuration : 0;
        }

        long getRunningSize() {
            return runningSize;
        }

        long getRunningDuration(boolean hasData) {
            return hasData ? runningDuration : 0;
        }

        int getSpeed() {
            return speed;
        }

        int getStatus() {
            return status;
        }

        int getPercent() {
            return percent;
        }

        String getDownloadId() {
            return downloadId;
        }

        String getGameDownloadId() {
            return gameDownloadId;
        }
    }
}
