/*
 * Keeps a process-wide list of active DownloadTask objects. Adding and removing both go through
 * methods synchronized on this object.
 */
package com.tencent.rdelivery.reshub.download

import java.util.ArrayList

object DownloadingTaskManager {

    private val tasks: ArrayList<DownloadTask> = ArrayList()

    @Synchronized
    private fun addTaskLocked(task: DownloadTask) {
        tasks.add(task)
    }

    @Synchronized
    private fun removeTaskLocked(task: DownloadTask) {
        // Matching is by identity, so every occurrence of this exact instance is removed, while
        // equal but distinct tasks are kept.
        tasks.removeAll { it === task }
    }

    fun addTask(task: DownloadTask) {
        addTaskLocked(task)
    }

    fun removeTask(task: DownloadTask) {
        removeTaskLocked(task)
    }

}
