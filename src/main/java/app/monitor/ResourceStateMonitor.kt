/*
 * Intercepts the main thread's application-info-changed message so the app can react when its
 * installed code changes. start reaches the ActivityThread's internal handler by reflection and
 * puts a wrapper callback in front of any existing one. The wrapper consumes only that message and
 * passes every other message on. When it arrives, a foreground app reloads resources from the
 * stored hotfix path, while a background app is restarted through the self-update manager.
 */
package app.monitor

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Message
import prefs.PreferenceManager
import com.tencent.crabshell.loader.ReflectHelper
import com.tencent.crabshell.loader.ResourceLoader
import com.tencent.ehe.utils.AALogUtil
import app.core.AppBootstrap
import com.tencent.ehe.utils.AppGlobal
import com.tencent.ehe.utils.MmkvUtil
import tk.SelfUpdateManager
import util.DebugGate
import java.lang.reflect.Field

object ResourceStateMonitor {
    private const val TAG = "ResourceStateMonitor"
    /**
     * Set only after the hook is installed, so a failed attempt can be retried by a later start
     * call, and a successful one is never repeated.
     */
    private var started = false

    // Reads the ActivityThread's internal "mH" handler via reflection.
    @JvmStatic
    private fun getActivityThreadHandler(context: Context): Handler {
        val activityThread = ReflectHelper.getActivityThread(context, null)
        return ReflectHelper.findField(activityThread, "mH").get(activityThread) as Handler
    }

    // Replaces the handler's callback with a wrapper that intercepts APPLICATION_INFO_CHANGED.
    @JvmStatic
    private fun hookHandlerCallback(handler: Handler) {
        val callbackField: Field =
            ReflectHelper.findFieldInClass(Handler::class.java, "mCallback")
        // Keeps whatever callback was already installed, possibly null, so the wrapper can still
        // delegate to it.
        val originalCallback = callbackField.get(handler) as Handler.Callback?
        val newCallback = HandlerCallbackWrapper(originalCallback, handler.javaClass)
        // From here the wrapper sees each message first; when it returns true, the handler's own
        // handleMessage is skipped.
        callbackField.set(handler, newCallback)
    }

    @JvmStatic
    fun start(app: Application) {
        // The checks run in order: non-shell builds first, then repeat calls, then the stored
        // switch, which counts as enabled when unset.
        if (!DebugGate.isShellVersion()) {
            AALogUtil.info(TAG, "not shell version")
            return
        }
        if (started) {
            return
        }
        val enable = PreferenceManager.getInstance(app).getBoolean("key_resource_state_monitor_open", true)
        AALogUtil.info(TAG, "enable=$enable")
        if (!enable) {
            return
        }

        AALogUtil.info(TAG, "start ResourceStateMonitor")
        // Any reflection failure is logged and swallowed, leaving started false and the process
        // running without the hook.
        try {
            hookHandlerCallback(getActivityThreadHandler(app))
            started = true
        } catch (e: Throwable) {
            AALogUtil.error(TAG, "ResourceStateMonitor start failed, simply ignore.")
            AALogUtil.logThrowable(TAG, e)
        }
    }

    /**
     * Returns true only when a running process whose name equals the package name has foreground
     * importance; a null or empty process list yields false.
     */
    fun isAppInForeground(context: Context): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses: List<ActivityManager.RunningAppProcessInfo>? =
            activityManager.runningAppProcesses
        if (appProcesses == null || appProcesses.isEmpty()) {
            return false
        }

        for (process in appProcesses) {
            if (process.processName == context.packageName
                && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            ) {
                return true
            }
        }
        return false
    }

    private class HandlerCallbackWrapper(
        private val original: Handler.Callback?,
        clazz: Class<*>?
    ) :
        Handler.Callback {
        // Falls back to 156 when the constant cannot be read reflectively.
        private val appInfoChangedWhat: Int = try {
            val field =
                ReflectHelper.findFieldInClass(clazz, "APPLICATION_INFO_CHANGED")
            field.getInt(null)
        } catch (t: Throwable) {
            156
        }

        private fun handleAppInfoChanged(msg: Message): Boolean {
            if (msg.what == appInfoChangedWhat) {
                try {
                    AALogUtil.info(TAG, "APPLICATION_INFO_CHANGED")
                    val context:Context = AppBootstrap.getAppContext()
                    var front =
                        isAppInForeground(context)
                    // Falls back to the app's own foreground flag when the process check reports
                    // background.
                    if (!front) {
                        front = AppGlobal.foreground
                    }
                    AALogUtil.info(TAG, "is front=$front")

                    if (front) {
                        // Builds the APK path by appending /base.apk to the stored hotfix
                        // directory.
                        val lastPath = MmkvUtil.getString("hotfix_last_path") + "/base.apk"

                        ResourceLoader.loadTinkerResources(
                            AppBootstrap.getApplication(),
                            lastPath
                        )
                        AALogUtil.info(TAG, "loadTinkerResources end")
                    } else {
                        AALogUtil.info(TAG, "restartAllProcesses")
                        SelfUpdateManager.getInstance().restartForShellUpdate()
                    }
                } catch (t: Throwable) {
                    AALogUtil.error(TAG, "APPLICATION_INFO_CHANGED error")
                    AALogUtil.logThrowable(TAG, t)
                }

                // Returns true even when handling threw, so the message is consumed and never
                // reaches the original callback or the handler itself.
                return true
            }

            return false
        }

        override fun handleMessage(msg: Message): Boolean {
            if (handleAppInfoChanged(msg)) {
                return true
            }
            // With no original callback, false lets the handler process the message normally.
            return original?.handleMessage(msg) ?: false
        }
    }
}
