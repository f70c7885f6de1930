/*
 * Stand-in for the Halley download SDK's task priority (com.tencent.halley.downloader), which is not
 * published. The download engine that stands in for the SDK is in stubs/downloader.
 */
package com.tencent.halley.downloader;

public enum DownloaderTaskPriority {
    URGENT,
    HIGH,
    NORMAL
}
