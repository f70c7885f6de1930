package uj

/**
 * Hub that the application's foreground callback reaches last. No module of the app waits for
 * that moment beyond the callbacks that run before it, so it has nothing to pass on.
 */
object LifecycleHub {
    fun onForeground() {
    }
}
