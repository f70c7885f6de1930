package downloader

/**
 * One download: a url into a file.
 */
class DownloaderTask(val url: String, val savePath: String)
