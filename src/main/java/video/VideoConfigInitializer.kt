package video

import com.tencent.ehe.chief.RotationManager

/** Puts the video settings in their starting state when the Flutter video pages start: no auto-rotate. */
object VideoConfigInitializer {
    @JvmStatic
    fun initialize() {
        RotationManager.getInstance().setVideoAutoRotateEnabled(false)
    }
}
