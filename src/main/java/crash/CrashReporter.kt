package crash

import android.app.Application
import app.crash.CrashManager
import com.tencent.ehe.performance.crash.EHECrashScene
import com.tencent.feedback.eup.CrashReport

/**
 * The app's crash reporting. preInit starts the crash SDK once the privacy policy is agreed;
 * init (again each time the device id may have changed) gives it the user and device ids; the
 * scene names the kind of game running when a crash happens.
 */
object CrashReporter {
    @Volatile
    private var started = false
    private var application: Application? = null

    @Synchronized
    fun preInit(application: Application) {
        this.application = application
        if (!started) {
            started = true
            CrashManager.init(application)
        }
    }

    fun init(application: Application) {
        this.application = application
        CrashManager.setCrashUserInfo(application)
    }

    fun setScene(scene: EHECrashScene) {
        application?.let { CrashReport.putUserData(it, "crash_scene", scene.value) }
    }
}
