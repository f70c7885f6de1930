/*
 * Relays each per-Activity lifecycle callback to the matching static dispatch method of
 * AppLifecycleTracker, passing the arguments unchanged. The registry adds one instance of it when
 * it registers.
 */
package app.lifecycle

import android.app.Activity
import android.os.Bundle
import app.lifecycle2.AppLifecycleTracker

/**
 * Activity 生命周期回调转发
 */
class ActivityLifecycleForwarder : ActivityLifecycleListener {

  /**
   * Foreground and background transitions are not forwarded; only per-Activity events reach the
   * tracker.
   */
  override fun onForeground() {
  }

  override fun onBackground() {
  }

  override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
    AppLifecycleTracker.dispatchActivityCreated(activity, savedInstanceState)
  }

  override fun onActivityStarted(activity: Activity?) {
    AppLifecycleTracker.dispatchActivityStarted(activity)
  }

  override fun onActivityResumed(activity: Activity?) {
    AppLifecycleTracker.dispatchActivityResumed(activity)
  }

  override fun onActivityPaused(activity: Activity?) {
    AppLifecycleTracker.dispatchActivityPaused(activity)
  }

  override fun onActivityStopped(activity: Activity?) {
    AppLifecycleTracker.dispatchActivityStopped(activity)
  }

  override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    AppLifecycleTracker.dispatchActivitySaveInstanceState(activity, outState)
  }

  override fun onActivityDestroyed(activity: Activity?) {
    AppLifecycleTracker.dispatchActivityDestroyed(activity)
  }
}
