// Stand-in for the Halley download SDK (the maker's download engine, not published), the part the self-update uses:
// one download from a url into a file.
package download;

import com.tencent.halley.downloader.DownloaderTaskStatus;

public class DownloadTask implements DownloadRecord {
    private final String url;
    private final String savePath;
    public volatile DownloaderTaskStatus status = DownloaderTaskStatus.PENDING;
    public volatile long totalLength;
    public volatile long receivedLength;
    public volatile int errorCode;
    public volatile String errorMessage;

    public DownloadTask(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    @Override
    public DownloaderTaskStatus getStatus() {
        return status;
    }

    /** Percent done, 0 to 100. */
    public int getProgress() {
        return totalLength <= 0 ? 0 : (int) (receivedLength * 100 / totalLength);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
