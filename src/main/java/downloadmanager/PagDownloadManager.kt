/*
 * A single shared downloader, created lazily through getInstance. download reports the task as
 * added at once. Then, on one worker thread, it fetches the url, writes it into a .part file
 * beside the target and renames that file into place, ending with onSuccess or onFailed.
 */
package downloadmanager

import app.core.AppBootstrap
import com.tencent.ehe.utils.AALogUtil
import downloader.DownloadListener
import downloader.DownloaderTask
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Downloads the PAG animation files into the app's files/pag folder, one at a time on its own
 * thread; a file is moved to its path only once it is whole.
 */
class PagDownloadManager private constructor() {
    val downloadDir: String = File(AppBootstrap.getAppContext().filesDir, "pag").path

    /**
     * One thread, so downloads run one after another in the order they were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()

    fun download(url: String, savePath: String, listener: DownloadListener) {
        val task = DownloaderTask(url, savePath)
        listener.onAdded(task)
        executor.execute {
            listener.onStart(task)
            var connection: HttpURLConnection? = null
            try {
                connection = URL(url).openConnection() as HttpURLConnection
                // Any status other than 200 is treated as a failure.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    throw IOException("HTTP ${connection.responseCode}")
                }
                val part = File("$savePath.part")
                connection.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
                // Writing to the .part file first means a file at savePath is only ever a whole
                // download. A failed rename is reported as a failure, and the .part file is left
                // where it is.
                if (!part.renameTo(File(savePath))) {
                    throw IOException("cannot move $part to $savePath")
                }
                listener.onSuccess(task)
            } catch (e: IOException) {
                AALogUtil.error(TAG, "download of $url failed: $e")
                listener.onFailed(task)
            } finally {
                // Runs on success and on failure alike, whenever a connection was opened.
                connection?.disconnect()
            }
        }
    }

    companion object {
        private const val TAG = "PagDownloadManager"
        private val sharedInstance by lazy { PagDownloadManager() }

        @JvmStatic
        fun getInstance(): PagDownloadManager = sharedInstance
    }
}
