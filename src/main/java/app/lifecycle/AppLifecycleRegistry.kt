/*
 * Receives the Application's Activity callbacks and passes each one, in insertion order and under
 * a single lock, to every added listener. It counts started Activities to turn per-Activity start
 * and stop events into app-wide foreground and background events. register must run before any
 * events arrive, and it adds the forwarder as the first listener. Creation also records the
 * Activity's simple class name with the crash manager, and resume hands the Activity to a holder
 * before the listeners run.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.crash.CrashManager
import com.tencent.ehe.utils.ActivityHolder
import java.util.LinkedList

/**
 * 负责注册 [ActivityLifecycleListener] 的类
 */
object AppLifecycleRegistry : Application.ActivityLifecycleCallbacks {

  private val callbacks = LinkedList<ActivityLifecycleListener>()
  private val lock = Any()

  @Volatile
  private var registered = false

  /**
   * Guarded by lock: it goes up on each start and down on each stop.
   */
  private var startedActivityCount = 0
  private var foreground = false

  fun register(application: Application) {
    // Later calls return early, so the callbacks are not registered or delivered twice.
    if (registered) {
      return
    }
    registered = true

    application.registerActivityLifecycleCallbacks(this)
    addCallback(ActivityLifecycleForwarder())
  }

  fun addCallback(callback: ActivityLifecycleListener?) {
    if (callback == null) {
      return
    }

    synchronized(lock) {
      callbacks.add(callback)
    }
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    synchronized(lock) {
      for (i in 0 until callbacks.size) {
        callbacks[i].onActivityCreated(activity, savedInstanceState)
      }
    }

    val name = activity::class.java.simpleName
    CrashManager.addRecentTag(name)
  }

  override fun onActivityStarted(activity: Activity) {
    synchronized(lock) {
      for (i in 0 until callbacks.size) {
        callbacks[i].onActivityStarted(activity)
      }

      startedActivityCount++

      if (!foreground) {
        for (i in 0 until callbacks.size) {
          callbacks[i].onForeground()
        }
      }

      foreground = true
    }
  }

  override fun onActivityResumed(activity: Activity) {
    ActivityHolder.setActivity(activity)
    synchronized(lock) {
      for (i in 0 until callbacks.size) {
        callbacks[i].onActivityResumed(activity)
      }
    }
  }

  override fun onActivityPaused(activity: Activity) {
    synchronized(lock) {
      for (i in 0 until callbacks.size) {
        callbacks[i].onActivityPaused(activity)
      }
    }
  }

  override fun onActivityStopped(activity: Activity) {
    synchronized(lock) {
      for (i in 0 until callbacks.size) {
        callbacks[i].onActivityStopped(activity)
      }
      startedActivityCount--
      if (startedActivityCount == 0) {
        foreground = false
        for (i in 0 until callbacks.size) {
          callbacks[i].onBackground()
        }
      }
    }
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    synchronized(lock) {
      for (i in 0 until callbacks.size) {
        callbacks[i].onActivitySaveInstanceState(activity, outState)
      }
    }
  }

  override fun onActivityDestroyed(activity: Activity) {
    synchronized(lock) {
      for (i in 0 until callbacks.size) {
        callbacks[i].onActivityDestroyed(activity)
      }
    }
  }
}
