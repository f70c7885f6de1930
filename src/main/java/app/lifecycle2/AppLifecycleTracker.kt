/*
 * Forwards activity lifecycle events to registered ActivityLifecycleCallbacks and turns them into
 * app-wide foreground and background reports for AppStateListener instances. Start and stop move a
 * counter of started activities, and a transition is reported only when the counter leaves or
 * reaches zero and the stop was not caused by a configuration change. Resume and pause also post
 * an "app_front_change" string on the default EventBus, with the pause post delayed by one second.
 */
package app.lifecycle2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import org.greenrobot.eventbus.EventBus
import app.lifecycle3.AppStateListener
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.utils.HandlerUtils

object AppLifecycleTracker {
    private val lifecycleCallbacks = ArrayList<Application.ActivityLifecycleCallbacks>()
    private val appCallbacks = ArrayList<AppStateListener>()
    /**
     * Number of activities started and not yet stopped; zero means no activity is visible.
     */
    private var foregroundCount = 0

    // 上次 onStop 是否由配置变更引起
    private var changingConfigurations = false

    /**
     * Returns a copy taken under the list's lock, so listeners may register or unregister from
     * inside a callback. It returns null when nothing is registered so callers can return early,
     * and the return inside synchronized releases the lock.
     */
    private fun snapshotAppCallbacks(): Array<Any>? {
        val ps: Array<Any>
        synchronized(appCallbacks) {
            ps = if (appCallbacks.size > 0) appCallbacks.toTypedArray<Any>() else return null
        }
        return ps
    }

    private fun snapshotLifecycleCallbacks(): Array<Any>? {
        val ps: Array<Any>
        synchronized(lifecycleCallbacks) {
            ps =
                if (lifecycleCallbacks.size > 0) lifecycleCallbacks.toTypedArray<Any>() else return null
        }
        return ps
    }

    private fun dispatchEnterBackground() {
        val ps = snapshotAppCallbacks() ?: return
        for (p in ps) {
            (p as AppStateListener).onApplicationEnterBackground(AABaseApplication.self())
        }
    }

    private fun dispatchEnterForeground() {
        val ps = snapshotAppCallbacks() ?: return
        for (p in ps) {
            (p as AppStateListener).onApplicationEnterForeground(AABaseApplication.self())
        }
    }

    /**
     * Example: with the count at 0, a start leaves i at 0 and the count at 1, so foreground is
     * reported. A later stop brings it back to 0 and reports background, unless either event came
     * from a configuration change.
     */
    private fun updateForegroundCount(isForeground: Boolean, isChangingConfigurations: Boolean) {
        if (isForeground) {
            val i = foregroundCount++

            // 如果不是为了改变配置而重启的话认为是丛后台切换到前台
            if (i == 0 && !isChangingConfigurations) {
                dispatchEnterForeground()
            }
        } else {
            // 如果计算是0，并且不是为了改变配置，认为真正切到了后台
            if (--foregroundCount == 0 && !isChangingConfigurations) {
                dispatchEnterBackground()
            }
        }
    }

    fun dispatchActivityCreated(activity: Activity?, bundle: Bundle?) {
        val ps = snapshotLifecycleCallbacks() ?: return
        for (p in ps) {
            (p as Application.ActivityLifecycleCallbacks).onActivityCreated(activity!!, bundle)
        }
    }

    fun dispatchActivityDestroyed(activity: Activity?) {
        val ps = snapshotLifecycleCallbacks() ?: return
        for (p in ps) {
            (p as Application.ActivityLifecycleCallbacks).onActivityDestroyed(activity!!)
        }
    }

    fun dispatchActivityPaused(activity: Activity?) {
        val ps = snapshotLifecycleCallbacks()
        if (ps != null) {
            for (p in ps) {
                (p as Application.ActivityLifecycleCallbacks).onActivityPaused(activity!!)
            }
        }
        // Runs after the callbacks, one second later on the default handler, whether or not any
        // callbacks are registered.
        HandlerUtils.getDefaultHandler().postDelayed({ reportBackground() }, 1000)
    }

    fun dispatchActivityResumed(activity: Activity?) {
        val ps = snapshotLifecycleCallbacks()
        if (ps != null) {
            for (p in ps) {
                (p as Application.ActivityLifecycleCallbacks).onActivityResumed(activity!!)
            }
        }
        HandlerUtils.getDefaultHandler().post { reportForeground() }
    }

    fun dispatchActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {
        val ps = snapshotLifecycleCallbacks() ?: return
        for (p in ps) {
            (p as Application.ActivityLifecycleCallbacks).onActivitySaveInstanceState(activity!!, bundle!!)
        }
    }

    fun dispatchActivityStarted(activity: Activity?) {
        // Uses the flag left by the previous stop and then clears it, so only the first start
        // after a configuration-change stop skips the foreground report.
        updateForegroundCount(true, changingConfigurations)
        changingConfigurations = false
        val ps = snapshotLifecycleCallbacks() ?: return
        for (p in ps) {
            (p as Application.ActivityLifecycleCallbacks).onActivityStarted(activity!!)
        }
    }

    fun dispatchActivityStopped(activity: Activity?) {
        // Rotation example: the old activity stops with the flag true and the count drops from 1
        // to 0 without a background report. The recreated activity then starts, the count goes
        // from 0 to 1, and the kept flag suppresses the foreground report.
        changingConfigurations = isChangingConfigurations(activity!!)
        updateForegroundCount(false, changingConfigurations)
        val ps = snapshotLifecycleCallbacks() ?: return
        for (p in ps) {
            (p as Application.ActivityLifecycleCallbacks).onActivityStopped(activity)
        }
    }

    fun register(appCallback: AppStateListener?) {
        if (appCallback == null) {
            return
        }
        synchronized(appCallbacks) {
            // Null and already registered listeners are ignored, so each listener is notified once
            // per transition.
            if (!appCallbacks.contains(appCallback)) {
                appCallbacks.add(appCallback)
            }
        }
    }

    fun unregister(appCallback: AppStateListener?) {
        if (appCallback == null) {
            return
        }
        synchronized(appCallbacks) { appCallbacks.remove(appCallback) }
    }

    /**
     * Both reports post the same string, so the event itself does not carry the direction of the
     * change.
     */
    private fun reportBackground(){
        EventBus.getDefault().post("app_front_change")
    }

    private fun reportForeground(){
        EventBus.getDefault().post("app_front_change")
    }

    @SuppressLint("NewApi")
    private fun isChangingConfigurations(activity: Activity) : Boolean {
        return activity.isChangingConfigurations
    }

}
