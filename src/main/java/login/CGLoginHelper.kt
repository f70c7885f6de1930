package login

import com.tencent.assistant.cloudgame.api.login.CGLoginCallback

/**
 * Finishes the cloud game's login once the player's QQ authorization has its result.
 */
interface CGLoginHelper {
    fun onQQAuthResult(isSuccess: Boolean, callback: CGLoginCallback)
}
