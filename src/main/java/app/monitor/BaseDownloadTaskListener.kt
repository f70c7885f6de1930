/*
 * Gives DownloadListener implementers default callbacks: the started, received, detected and
 * paused events each write a debug line, while finished and completed do nothing, so subclasses
 * override only the events they need.
 */
package app.monitor

import com.tencent.ehe.utils.AALogUtil
import download.DownloadListener
import download.DownloadTask

abstract class BaseDownloadTaskListener : DownloadListener {
    private val TAG = "BaseDownloadTaskListener"
    override fun onTaskStarted(task: DownloadTask?) {
        AALogUtil.debug(TAG, "onTaskStartedSubloop")
    }

    override fun onTaskReceived(task: DownloadTask?) {
        AALogUtil.debug(TAG, "onTaskReceivedSubloop")
    }

    override fun onTaskFinished(task: DownloadTask?) {
    }

    override fun onTaskDetected(task: DownloadTask?) {
        AALogUtil.debug(TAG, "onTaskDetectedSubloop")
    }

    override fun onTaskPaused(task: DownloadTask?) {
        AALogUtil.debug(TAG, "onTaskPausedSubloop")
    }

    override fun onTaskCompleted(task: DownloadTask?) {
    }
}
