// Stand-in for the Halley download SDK (the maker's download engine, not published), the part the self-update uses:
// the states of a download.
package com.tencent.halley.downloader;

public enum DownloaderTaskStatus {
    PENDING, STARTED, DOWNLOADING, COMPLETE, FAILED
}
