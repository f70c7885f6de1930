package appstate

import com.tencent.ehe.utils.AppGlobal

/**
 * Where the user is: the app in the foreground, a mini game or a cloud game.
 */
object AppStateHelper {
    fun isForeground(): Boolean = AppGlobal.foreground

    fun isInMiniGame(): Boolean = AppGlobal.inMiniGame

    fun isInZennoRio(): Boolean = AppGlobal.isPlayingZennoRio()
}
