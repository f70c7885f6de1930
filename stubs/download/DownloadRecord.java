// Stand-in for the Halley download SDK (the maker's download engine, not published), the part the self-update uses:
// what is known of one download.
package download;

import com.tencent.halley.downloader.DownloaderTaskStatus;

public interface DownloadRecord {
    DownloaderTaskStatus getStatus();
}
