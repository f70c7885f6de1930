/*
 * Maps resource urls to files under the download directory, downloads them when needed and reports
 * ready files to listeners. get turns a url into a local path. registerListener answers at once
 * from an in-memory set of finished paths when the file still exists, and otherwise downloads on
 * the thread pool with the listener attached. remove queues a url not yet recorded as downloaded
 * and downloads every queued url without a listener. Only DownloadCallback.onSuccess updates
 * state: it checks the file, appends the url to a newline-separated list in MMKV, drops it from
 * the queue, caches the path and tells the listener.
 */
package com.tencent.ehe.chief.pag

import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.MmkvUtil
import com.tencent.ehe.utils.ThreadPoolUtil
import com.tencent.raft.raftannotation.RServiceImpl
import downloader.DownloadListener
import downloader.DownloaderTask
import downloadmanager.PagDownloadManager
import app.player.ConfigStore
import app.player.StatusListener
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet

@RServiceImpl(bindInterface = ConfigStore::class)
class ICGPagFileServiceImpl : ConfigStore {
    companion object {
        private const val DOWNLOADED_PAG_FILE_URLS = "downloaded_pag_urls"
    }

    /**
     * Read once at construction. When it is empty, get and getAltPagPath return "", and
     * registerListener and startPendingDownloads return without doing anything.
     */
    private var downloadDir : String = PagDownloadManager.getInstance().downloadDir
    /**
     * Copy-on-write sets let startPendingDownloads iterate pendingUrls on a pool thread while
     * onSuccess removes from it. cachedPaths lives only in memory, so after a restart
     * registerListener downloads again even if the file is on disk.
     */
    private val cachedPaths: MutableSet<String> = CopyOnWriteArraySet()
    private val pendingUrls = CopyOnWriteArraySet<String>()

    class DownloadCallback(private val savePath: String,
                           private val url : String,
                           private val service: ICGPagFileServiceImpl,
                           private val listener: StatusListener?)
        : DownloadListener {
        override fun onAdded(downloaderTask: DownloaderTask) {
        }

        override fun onStart(downloaderTask: DownloaderTask) {
        }

        override fun onProgress(downloaderTask: DownloaderTask) {
        }

        override fun onPause(downloaderTask: DownloaderTask) {
        }

        override fun onResume(downloaderTask: DownloaderTask) {
        }

        override fun onCancel(downloaderTask: DownloaderTask) {
        }

        // Success is checked against the disk. If the file is missing, only an error is logged:
        // the url stays pending and the listener is not called.
        override fun onSuccess(downloaderTask: DownloaderTask) {
            val exists = try {
                File(savePath).exists()
            } catch(e: Exception) {
                e.printStackTrace()
                false
            }
            if(exists) {
               service.recordDownloaded(url)
               service.pendingUrls.remove(url)
                service.cachedPaths.add(savePath)
                listener?.onResult(true, savePath)
            } else {
                AALogUtil.error("ICGPagFileServiceImpl", "Download failed. Returned success but file not found! url: " +
                        url + ", path: " + savePath)
            }
        }

        override fun onFailed(downloaderTask: DownloaderTask) {
        }

        override fun onRetry(downloaderTask: DownloaderTask) {
        }

        override fun onRemove(downloaderTask: DownloaderTask) {
        }

        override fun onStop(downloaderTask: DownloaderTask) {
        }

        override fun onStateChange(downloaderTask: DownloaderTask) {
        }

        override fun onWait(downloaderTask: DownloaderTask) {
        }
    }

    /**
     * A url counts as downloaded only if it is in the MMKV list and the file at get(url) exists. A
     * listed url whose file is gone has every copy removed from the list, and false is returned.
     * An empty url returns false.
     */
    private fun isDownloaded(url : String) : Boolean {
        return if (url.isEmpty()) false
        else {
            val record = MmkvUtil.getString(DOWNLOADED_PAG_FILE_URLS)
            val splits = record.split('\n').toList()
            if (splits.contains(url)) {
                var exists = try {
                    File(get(url)).exists()
                } catch(e: Exception) {
                    e.printStackTrace()
                    false
                }
                if(!exists) {
                    MmkvUtil.putString(DOWNLOADED_PAG_FILE_URLS, splits.filter { s -> s != url }.joinToString("\n"))
                    AALogUtil.warn("ICGPagFileServiceImpl", "File does not exist from isDownload!")
                }
                exists
            } else {
                false
            }
        }
    }

    /**
     * Appends without checking for duplicates. An empty record splits to a single empty entry, so
     * storing "a" first saves a newline followed by "a".
     */
    private fun recordDownloaded(url : String) {
        val record = MmkvUtil.getString(DOWNLOADED_PAG_FILE_URLS)
        val splits = record.split('\n').toMutableList()
        splits.add(url)
        MmkvUtil.putString(DOWNLOADED_PAG_FILE_URLS, splits.joinToString("\n"))
    }

    /**
     * Parent directories are created first; a failure there is only printed, and the download is
     * still requested.
     */
    private fun downloadFile(url: String, savePath : String, listener: StatusListener?) {
        if(url.isEmpty()) {
            AALogUtil.debug("ICGPagFileServiceImpl", "URL is empty")
            return
        }
        try {
            val file = File(savePath)
            val parentDir = file.parentFile
            if(parentDir == null) {
                throw IOException("Could not find parent dir")
            }
            parentDir.mkdirs()
        } catch(e: Exception) {
            e.printStackTrace()
        }
        PagDownloadManager.getInstance().download(url, savePath, DownloadCallback(savePath, url, this, listener))
    }

    /**
     * One pool task walks every pending url. Each url stays in pendingUrls until its onSuccess
     * removes it, so a later call submits again every url not yet finished.
     */
    private fun startPendingDownloads() {
        if(downloadDir.isEmpty()) return
        ThreadPoolUtil.getInstance().submit {
            for (url in pendingUrls) {
                downloadFile(url, get(url), null)
            }
        }
    }

    /**
     * The exact path is checked before the alternate one. A hit whose file exists calls the
     * listener on the caller's thread. Otherwise, including a stale cache entry, the file
     * downloads to savePath on the pool, and the listener hears only of success.
     */
    override fun registerListener(url: String, listener: StatusListener) {
        if(downloadDir.isEmpty()) return
        if(url.isEmpty()) return
        val savePath = get(url)
        val altSavePath = getAltPagPath(url)
        AALogUtil.debug("ICGPagFileServiceImpl", "savePath = $savePath, altSavePath = $altSavePath for url: $url")
        var path = cachedPaths.findIfContained(savePath)
        if(path == null) {
            path = cachedPaths.findIfContained(altSavePath)
        }
        if(path != null) {
            AALogUtil.debug("ICGPagFileServiceImpl", "find $url from cacheFile, path: $path")
            val exists = try {
                File(path).exists()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (exists) {
                AALogUtil.debug("ICGPagFileServiceImpl", "File found for $path. Url: $url")
                listener.onResult(true, path)
                return
            }
            AALogUtil.warn("ICGPagFileServiceImpl", "File doesn't exist for $path, needs re-download from $url.")
        }
        // Download if not cached
        ThreadPoolUtil.getInstance().submit { downloadFile(url, savePath, listener) }
    }

    /**
     * Builds a second candidate path from the whole url made file-safe. The text after the first
     * '.' is appended only when it contains a '/'. registerListener only compares this path
     * against cachedPaths.
     */
    fun getAltPagPath(url: String) : String {
        if(downloadDir.isEmpty()) return ""
        val suffix = url.substringAfter('.', "")
        val validatedSuffix = if(suffix.isEmpty() || !suffix.contains('/')) "" else suffix
        val resourceName = url.toSafeName()
        return downloadDir + File.separator + resourceName + validatedSuffix
    }

    override fun remove(url: String) {
        if(isDownloaded(url)) {
            AALogUtil.warn("ICGPagFileServiceImpl", "URL already downloaded: $url")
        } else {
            pendingUrls.add(url)
            startPendingDownloads()
        }
    }

    override fun get(url: String) : String {
        if(downloadDir.isEmpty()) return ""
        val extension = url.substringAfterLast('.', "").let {
            if (it.isEmpty() || it.contains('/')) "" else it
        }
        val resourceName = url.substringBeforeLast('.', url).toSafeName()
        AALogUtil.debug("ICGPagFileServiceImpl", "getPagAbsolutePath url: $url$resourceName extension: $extension")
        return downloadDir + File.separator+ resourceName + "." + extension.substringAfterLast('.')
    }
}

// Returns the element itself if the set contains it, else null.
private fun <T> Set<T>.findIfContained(element: T): T? {
    return if (!contains(element)) null else element
}

// A url as a file name: every character other than a letter, a digit, '-' or '_' becomes '_'.
private fun String.toSafeName(): String = replace(Regex("[^A-Za-z0-9_-]"), "_")
