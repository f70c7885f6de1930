/*
 * Queues splash rendering jobs per activity and runs them one at a time while that activity is
 * resumed and no fragment is currently displaying. Callers go through getOrCreateTask, which keeps
 * one SplashTask per activity id, registers it as a lifecycle observer and appends a TaskInfo
 * keyed by the fragment's hashCode. Resume or a new task posts initTaskList then excute on a
 * shared handler. For the first task, excute attaches a SplashFragment into a nearly transparent
 * container and, in its callback, stores the resulting bitmap on the SplashScreen before moving
 * on. Display start/over callbacks and pause gate when the next job may run.
 */
package com.tencent.trouter.container.splash

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.Lifecycle.State.RESUMED
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.lifecycle3.ActivityMonitor
import com.tencent.trouter.container.TRouterFragment
import java.util.LinkedList

class SplashTask(private val lifecycle: Lifecycle, private val activityId: String) : LifecycleObserver {
    /**
     * Fragment ids reported by onFragmentDisplayStart and not yet by onFragmentDisplayOver; excute
     * starts no new job while this is non-empty.
     */
    private val displayingIds = mutableListOf<Int>()
    /**
     * Stops tryToExecute from posting a second run; cleared when the queue empties, when no
     * container is found, and on pause.
     */
    private var running = false
    /**
     * Set in tryToExecute only so the completion log can report elapsed time.
     */
    private var startTime = -1L

    /**
     * One pending render job; targetFragmentId is the owning fragment's hashCode and failedTimes
     * counts failed renders of this same entry.
     */
    data class TaskInfo(
            val targetFragmentId: Int,
            val containerViewId: Int,
            val splashColor: Int,
            val url: String,
            val params: Map<*, *>?,
            var failedTimes: Int = 0
    )

    private val taskList: LinkedList<TaskInfo> by lazy {
        LinkedList<TaskInfo>()
    }

    private val splashHashMap: MutableMap<Int, SplashScreen> by lazy {
        mutableMapOf<Int, SplashScreen>()
    }

    /**
     * Several tasks may share one fragment id; a given splash replaces any earlier one in the map.
     * When not resumed, the job waits for the ON_RESUME handler.
     */
    private fun addTaskInfo(containerViewId: Int, splashColor: Int, fragment: TRouterFragment, splash: SplashScreen?) {
        taskList.add(TaskInfo(fragment.hashCode(), containerViewId, splashColor, fragment.url, fragment.params))
        splash?.let {
            splashHashMap.put(fragment.hashCode(), it)
        }
        if (lifecycle.currentState == RESUMED) {
            tryToExecute()
        }
    }

    /**
     * Handles at most the head of the queue per call, recursing when it drops entries, and
     * continues from the SplashFragment callback rather than looping.
     */
    private fun excute() {
        //all task be finished, reset running status
        if (taskList.isEmpty()) {
            Log.d(TAG, "excute complete use time: ${System.currentTimeMillis() - startTime}")
            running = false
            return
        }
        var needExcuteNext = false
        // Requires a resumed lifecycle and no fragment on screen, so a render never overlaps a
        // displayed fragment.
        if (taskList.isNotEmpty() && lifecycle.currentState == RESUMED && displayingIds.isEmpty()) {
            val activity = ActivityMonitor.getResumedActivity()
            val it = taskList.first
            if (activity is FragmentActivity && it != null) {
                val contentView = activity.window.decorView.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)!!
                // The rendering container is added next to the activity's root content view, so
                // that root must be a ViewGroup.
                val containerView = contentView.getChildAt(0)
                if (containerView is ViewGroup) {
                    val splash = getOrCreateSplashScreen(it.targetFragmentId)
                    val anchorView = containerView.findViewById<View>(it.containerViewId)!!
                    // A splash already shown and finished needs no render, so every task for that
                    // fragment is dropped and the next head is tried.
                    if (splash.isDisplayOver() && splash.isFinished()) {
                        removeTasksByFragmentId(it.targetFragmentId)
                        excute()
                        return
                    }
                    if (!splash.isRemoved() && splash.getBitmapSplash() == null) {
                        val fragmentContainer = FrameLayout(activity)
                        val containerViewId = fragmentContainer.hashCode()
                        // Almost fully transparent, so the render is laid out at real size without
                        // being visible.
                        fragmentContainer.alpha = .004F
                        fragmentContainer.id = containerViewId
                        Log.d(TAG, "excute targetView width: ${anchorView.width},height:${anchorView.height}")
                        // Sized from the anchor's current width and height, so the render matches
                        // the target area.
                        containerView.addView(fragmentContainer, ViewGroup.LayoutParams(anchorView.width, anchorView.height))
                        var splashFragment: SplashFragment? = null
                        splashFragment = SplashFragment(it.url, it.params, splash.getConfig()) { isSuccessed: Boolean, resultBitmap: Bitmap? ->
                            if (isSuccessed && resultBitmap != null && displayingIds.isEmpty() && taskList.contains(it)) {
                                splash.setBitmapSplash(BitmapDrawable(activity.resources, resultBitmap))
                                taskList.remove(it)
                            } else {
                                it.failedTimes++
                            }
                            Log.d(TAG, "excute callback ${it.url}, isSuccessed:$isSuccessed, resultSize:${resultBitmap?.byteCount}，bitmap num: ${splashHashMap.size}")
                            // Removes the temporary fragment and then its container; the view
                            // removal is posted so it runs after the fragment transaction, and
                            // both steps are skipped once the lifecycle is destroyed.
                            val runnable = Runnable {
                                if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                                    //hide current Fragment
                                    val transaction = activity.supportFragmentManager.beginTransaction()
                                    transaction.remove(splashFragment!!)
                                    transaction.commitAllowingStateLoss()
                                    handler.post {
                                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                                            (containerView as ViewGroup).removeView(fragmentContainer)
                                        }
                                    }
                                }
                            }
                            if (!activity.isFinishing) {
                                runnable.run()
                                // A failed task is retried as the head: failedTimes 1 and 2 retry,
                                // and at 3 the chain stops without calling excute again.
                                if (it.failedTimes < 3) {
                                    //go to next task
                                    excute()
                                } else {
                                    //don't need to execute next when failed three time
                                    Log.e(TAG, "excute error try times: ${it.failedTimes}; url: ${it.url}")
                                }
                            }
                        }
                        // Re-checked because the callback is only wired here; running stays true
                        // only when a job was actually started.
                        if (displayingIds.isEmpty() && lifecycle.currentState == RESUMED) {
                            Log.d(TAG, "excute add splashFragment: ${it.url}")
                            val transaction = activity.supportFragmentManager.beginTransaction()
                            transaction.add(containerViewId, splashFragment!!)
                            transaction.commit()
                            needExcuteNext = true
                        }
                    } else {
                        // A removed splash, or one that already has a bitmap, needs no render.
                        removeTasksByFragmentId(it.targetFragmentId)
                        excute()
                        return
                    }
                } else {
                    running = false
                    return
                }
            }
        }
        // False when nothing could start, letting the next resume or display-over restart the
        // queue.
        running = needExcuteNext
    }

    /**
     * 清除已存在splash的Fragment的待渲染任务
     */
    private fun initTaskList() {
        if (taskList.isEmpty()) return
        val taskIterator = taskList.iterator()
        while (taskIterator.hasNext()) {
            val taskData = taskIterator.next()
            val splash = getOrCreateSplashScreen(taskData.targetFragmentId)
            // A fragment still without a usable bitmap, not already shown and not displaying gets
            // its TaskInfo color as a fallback splash.
            if ((splash.getBitmapSplash() == null || splash.isRemoved())
                    && splash.getColorSplash() == null && !splash.isDisplayOver() && !displayingIds.contains(taskData.targetFragmentId)) {
                Log.e(TAG, "initTaskList color splash deault: ${taskData.url}")
                //color splash
                splash.setColorSplash(taskData.splashColor)
            }
            // A negative container id, an existing bitmap or a removed splash drops the task and
            // marks the splash removed, so excute later treats it as done.
            if (taskData.containerViewId < 0 || splash.getBitmapSplash() != null || splash.isRemoved()) {
                //delete task
                taskIterator.remove()
                //remove splash
                splash.setRemoved(true)
            }
        }
    }

    /**
     * Removes every entry for the id, not only the first, since one fragment may have queued
     * several tasks.
     */
    private fun removeTasksByFragmentId(targetFragmentId: Int) {
        val taskIterator = taskList.iterator()
        while (taskIterator.hasNext()) {
            if (taskIterator.next().targetFragmentId == targetFragmentId) {
                taskIterator.remove()
            }
        }
    }

    /**
     * The run is posted so that initTaskList and excute happen after the current call returns, on
     * the shared handler's looper.
     */
    private fun tryToExecute() {
        Log.d(TAG, "tryToExcute: ")
        if (running) {
            return
        }
        running = true
        startTime = System.currentTimeMillis()
        handler.post {
            initAndExecute(this)
        }
    }

    private fun initAndExecute(it: SplashTask) {
        it.initTaskList()
        it.excute()
    }

    @OnLifecycleEvent(ON_RESUME)
    fun onActivityResume() {
        tryToExecute()
    }

    /**
     * Lazily creates a SplashScreen per fragment id, so callers always get a non-null instance to
     * query.
     */
    @Synchronized
    fun getOrCreateSplashScreen(targetFragmentId: Int): SplashScreen {
        var splash = splashHashMap[targetFragmentId]
        if (splash == null) {
            splash = SplashScreen()
            splashHashMap[targetFragmentId] = splash
        }
        return splash
    }

    /**
     * Releases every splash, unregisters this task from the shared map and the lifecycle, so a
     * later getOrCreateTask for the same id builds a fresh task.
     */
    @OnLifecycleEvent(ON_DESTROY)
    fun onActivityDestroy() {
        splashHashMap.values.forEach {
            it.release()
        }
        splashHashMap.clear()
        tasksMap.remove(activityId)
        lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(ON_PAUSE)
    fun onActivityPause() {
        //reset displayingIds status
        displayingIds.clear()
        //reset running status
        running = false
    }

    /**
     * Marks the fragment's splash as shown; its tasks are dropped when it has no splash or the
     * splash is finished, and the queue resumes once nothing is displaying.
     */
    fun onFragmentDisplayOver(fragmentId: Int) {
        Log.d(TAG, "onFragmentDisplayOver: $fragmentId")
        val iterator = displayingIds.iterator()
        while (iterator.hasNext()) {
            if (iterator.next() == fragmentId) {
                iterator.remove()
            }
        }
        val splash = splashHashMap[fragmentId]
        if (splash == null || splash.isFinished()) {
            removeTasksByFragmentId(fragmentId)
        }
        splash?.setDisplayOver(true)
        if (displayingIds.isEmpty() && taskList.isNotEmpty()) {
            //execute next task
            tryToExecute()
        }
    }

    /**
     * Adds the id even if it is already present; onFragmentDisplayOver removes every copy.
     */
    fun onFragmentDisplayStart(fragmentId: Int) {
        Log.d(TAG, "onFragmentDisplayStart: $fragmentId")
        displayingIds.add(fragmentId)
    }

    companion object {
        private const val TAG = "SplashTask"

        /**
         * Created on first use from the calling thread's looper, which must exist, and then shared
         * by all tasks.
         */
        private val handler by lazy {
            Handler(Looper.myLooper()!!)
        }
        /**
         * One SplashTask per activity id; entries leave only through onActivityDestroy.
         */
        private val tasksMap by lazy {
            mutableMapOf<String, SplashTask>()
        }

        /**
         * Synchronized with getOrCreateSplashScreen's lock on the companion, so two callers for
         * the same activity id share one task and one observer registration.
         */
        @Synchronized
        fun getOrCreateTask(activityLifecycle: Lifecycle, targetActivityId: String, containerViewId: Int, splashColor: Int,
                            targetFragment: TRouterFragment,
                            splash: SplashScreen?): SplashTask {
            var task = tasksMap[targetActivityId]

            if (task == null) {
                task = SplashTask(activityLifecycle, targetActivityId)
                activityLifecycle.addObserver(task)
                tasksMap[targetActivityId] = task
            }
            task.addTaskInfo(containerViewId, splashColor, targetFragment, splash)
            return task
        }

    }

}
