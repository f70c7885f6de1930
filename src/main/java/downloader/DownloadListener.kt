/*
 * Callbacks for the stages of a download, each given the DownloaderTask it concerns.
 * PagDownloadManager calls onAdded when a task is queued and onStart when its thread picks the
 * task up. It then calls either onSuccess or onFailed.
 */
package downloader

/**
 * The stages of one download, each told with its task.
 */
interface DownloadListener {
    fun onAdded(downloaderTask: DownloaderTask)

    fun onStart(downloaderTask: DownloaderTask)

    fun onProgress(downloaderTask: DownloaderTask)

    fun onPause(downloaderTask: DownloaderTask)

    fun onResume(downloaderTask: DownloaderTask)

    fun onCancel(downloaderTask: DownloaderTask)

    fun onSuccess(downloaderTask: DownloaderTask)

    fun onFailed(downloaderTask: DownloaderTask)

    fun onRetry(downloaderTask: DownloaderTask)

    fun onRemove(downloaderTask: DownloaderTask)

    fun onStop(downloaderTask: DownloaderTask)

    fun onStateChange(downloaderTask: DownloaderTask)

    fun onWait(downloaderTask: DownloaderTask)
}
