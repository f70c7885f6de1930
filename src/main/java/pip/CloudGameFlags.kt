package pip

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.util.Rational
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.zennorio.model.ZennoRioModel
import logging.Logger2

/**
 * Picture-in-picture for the play screen: the game keeps streaming in a small window when the
 * user leaves it. A mid-game session goes small only once its battle has started.
 */
class CloudGameFlags(
    private var activity: Activity?,
    private val model: ZennoRioModel,
    private val screenWidth: Int,
    private val screenHeight: Int
) {
    companion object {
        private const val TAG = "CloudGameFlags"

        /** The player's picture-in-picture switch in the settings panel. */
        private var pipVisible = true

        @JvmStatic
        fun setPipVisible(visible: Boolean) {
            pipVisible = visible
        }

        /** Whether the player's switch lets the game go picture-in-picture (the settings panel shows it). */
        @JvmStatic
        fun isPipOpened(): Boolean = pipVisible

        /** Set when the cloud game asks the host for a login (CGLoginHelperImpl). */
        private var loginFlag = false

        @JvmStatic
        fun setLoginFlag(flag: Boolean) {
            loginFlag = flag
        }

        @JvmStatic
        fun isPipSupported(activity: Activity): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

        /** The same check on the application's package manager, for views that hold no activity. */
        @JvmStatic
        fun isPipSupported(): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                AABaseApplication.getGlobalContext().packageManager
                    .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

        @JvmStatic
        fun isInPipMode(activity: Activity): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInPictureInPictureMode
    }

    var isEnteredPipMode = false
        private set
    private var midGame = false
    private var midGameStarted = false

    fun setMidGame(midGame: Boolean) {
        this.midGame = midGame
    }

    fun setMidGameStarted(started: Boolean) {
        midGameStarted = started
    }

    fun onUserLeaveHint() {
        if (!pipVisible) {
            return
        }
        if (midGame && !midGameStarted) {
            Logger2.info(TAG, "mid-game not started, no pip for ${model.packageName}")
            return
        }
        enterPip()
    }

    /** Aspect ratios outside what the system allows (about 1:2.39 to 2.39:1) are clamped. */
    fun enterPip() {
        val act = activity ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || screenWidth <= 0 || screenHeight <= 0) {
            return
        }
        val ratio = screenWidth.toFloat() / screenHeight
        val clamped = ratio.coerceIn(1 / 2.39f, 2.39f)
        val params = PictureInPictureParams.Builder()
            .setAspectRatio(
                if (clamped >= 1f) Rational((clamped * 1000).toInt(), 1000)
                else Rational(1000, (1000 / clamped).toInt())
            )
            .build()
        isEnteredPipMode = act.enterPictureInPictureMode(params)
        Logger2.info(TAG, "enterPip ${model.packageName}: $isEnteredPipMode")
    }

    fun onPipModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration?) {
        isEnteredPipMode = isInPictureInPictureMode
    }

    fun onActivityResume() {
        val act = activity ?: return
        if (!isInPipMode(act)) {
            isEnteredPipMode = false
        }
    }

    fun onActivityStop() {
        Logger2.info(TAG, "onActivityStop in pip: $isEnteredPipMode")
    }

    fun onActivityDestroy() {
        activity = null
        isEnteredPipMode = false
    }
}
