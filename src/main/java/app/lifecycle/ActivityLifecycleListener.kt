/*
 * Declares the callbacks that the registry delivers to each added listener. Seven per-Activity
 * events mirror Application.ActivityLifecycleCallbacks, with nullable Activity parameters.
 * onForeground and onBackground are derived by the registry from its count of started Activities.
 * Implementations run while the registry holds its lock.
 */
package app.lifecycle

import android.app.Activity
import android.os.Bundle

interface ActivityLifecycleListener {
  /**
   * 从后台切换到前台时调用
   */
  fun onForeground()

  /**
   * 从前台切换到后台时调用
   */
  fun onBackground()

  /**
   * @see Application.ActivityLifecycleCallbacks.onActivityCreated
   */
  fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?)

  /**
   * @see Application.ActivityLifecycleCallbacks.onActivityStarted
   */
  fun onActivityStarted(activity: Activity?)

  /**
   * @see Application.ActivityLifecycleCallbacks.onActivityResumed
   */
  fun onActivityResumed(activity: Activity?)

  /**
   * @see Application.ActivityLifecycleCallbacks.onActivityPaused
   */
  fun onActivityPaused(activity: Activity?)

  /**
   * @see Application.ActivityLifecycleCallbacks.onActivityStopped
   */
  fun onActivityStopped(activity: Activity?)

  /**
   * @see Application.ActivityLifecycleCallbacks.onActivitySaveInstanceState
   */
  fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?)

  /**
   * @see Application.ActivityLifecycleCallbacks.onActivityDestroyed
   */
  fun onActivityDestroyed(activity: Activity?)
}
