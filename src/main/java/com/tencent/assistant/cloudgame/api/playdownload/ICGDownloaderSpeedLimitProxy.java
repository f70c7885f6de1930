package com.tencent.assistant.cloudgame.api.playdownload;

/**
 * The host's downloader as the SDK sees it: it limits the download speed while a game streams, so
 * that downloads do not eat the stream's bandwidth.
 */
public interface ICGDownloaderSpeedLimitProxy {

    void setDownloadSpeedLimit(int speed);

    boolean isSpeedLimitSupported();

    void resetSpeedLimit();

    /** The summed speed of all running downloads. */
    int getTotalSpeed();

    boolean isSpeedLimitEnabled();

    default boolean isRunning() {
        return getTotalSpeed() > 0;
    }

    default boolean isDownloading() {
        return isRunning();
    }

    /** Lets the download of the given package go first. */
    default void priorityDownTask(String packageName) {
    }
}
