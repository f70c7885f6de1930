/*
 * Implements the cloud-game login helper interface for the host app. login reads a platform code
 * from the Bundle and routes it to one handler by the order of the LoginPlatformChecks tests,
 * failing at once with code -1012 when none matches. gameInnerLogin registers the game's callback
 * with LoginCallbacks and hands the request to GameInnerLoginHelper, which reports the result
 * through that callback later. getPlatformSimpleLoginInfo rebuilds the signed-in user's info from
 * SettingsUtils and UserSession on every call rather than caching it.
 */
package cloud.almetro

import com.tencent.ehe.service.auth.LoginUtils
import account.UserSession
import android.os.Bundle
import channel.LoginPlatformChecks
import zennorio.tracking.LoginChannelParser
import com.tencent.assistant.cloudgame.api.errcode.CGError
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType
import com.tencent.assistant.cloudgame.api.login.CGGameInnerLoginCallback
import com.tencent.assistant.cloudgame.api.login.CGLoginCallback
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper.GameInnerLoginPlatform
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper.LoginPlatform
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.SettingsUtils
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB.LoginUserType
import pip.CloudGameFlags

class CGLoginHelperImpl : ICGLoginHelper {
    /**
     * 从内部获取已登录账号信息
     */
    override fun getPlatformSimpleLoginInfo(): LoginUserInfo? {
        AALogUtil.debug("CGLoginHelper", "getPlatformSimpleLoginInfo")
        // Never returns null despite the nullable type: with no stored user, buildSimpleLoginInfo
        // yields an empty LoginUserInfo.
        return buildSimpleLoginInfo()
    }

    /**
     * 按登录渠道分发登录请求
     */
    override fun login(bundle: Bundle, icgLoginCallback: CGLoginCallback): Boolean {
        AALogUtil.debug("CGLoginHelper", "login")
        // The login flag is raised before the platform is parsed, so it is already set even when
        // the channel turns out unsupported and the call fails.
        CloudGameFlags.setLoginFlag(true)
        val loginPlatform: Int = LoginChannelParser.getLoginPlatform(bundle)
        // The checks run in this order and the first match wins, so a code accepted by isAuthLogin
        // and also by a later test goes to handleAuthLogin.
        if (LoginPlatformChecks.isAuthLogin(loginPlatform)) {
            handleAuthLogin(bundle, loginPlatform, icgLoginCallback)
        } else if (LoginPlatformChecks.isTencentLogin(loginPlatform) ||
            LoginPlatformChecks.isTencentAppLogin(loginPlatform)
        ) {
            handleTencentPlatformLogin(loginPlatform, icgLoginCallback)
        } else if (LoginPlatformChecks.isPlatformLogin(loginPlatform)) {
            handlePlatformLogin(loginPlatform, icgLoginCallback)
        } else {
            // The failure is reported with DEFAULT_TYPE rather than the parsed code, and it
            // reaches the callback before login returns.
            icgLoginCallback.onLoginFail(
                LoginPlatform.DEFAULT_TYPE,
                CGError.create(
                    CGErrorType.LOGIN_FAIL,
                    -1012,
                    "no support this channel"
                )
            )
        }
        // True is returned whichever branch ran, including the unsupported channel.
        return true
    }

    /**
     * 启动游戏内部授权登录
     */
    override fun gameInnerLogin(gameInnerLoginPlatform: GameInnerLoginPlatform, icgGameInnerLoginCallback: CGGameInnerLoginCallback) {
        CloudGameFlags.setLoginFlag(true)
        AALogUtil.debug("CGLoginHelper", "gameInnerLogin")
        // The callback is stored in LoginCallbacks before the login starts, in addition to the
        // copy GameInnerLoginHelper.login keeps for delivering its own results.
        LoginCallbacks.getInstance().setGameInnerLoginCallback(icgGameInnerLoginCallback)
        GameInnerLoginHelper.login(gameInnerLoginPlatform, icgGameInnerLoginCallback)
    }

    override fun gameInnerLoginInnerError(loginType: GameInnerLoginPlatform, error: CGError) {
        AALogUtil.error("CGLoginHelper", "gameInnerLoginInnerError loginPlatform = " + loginType)
    }

    override fun getInjectGameSimpleLoginInfo(): LoginUserInfo? {
        AALogUtil.debug("CGLoginHelper", "getInjectGameSimpleLoginInfo")
        return null
    }

    override fun isMobileQQLogin(): Boolean {
        AALogUtil.debug("CGLoginHelper", "isMobileQQLogin")
        return false
    }
    override fun isWeChatLogin(): Boolean {
        AALogUtil.debug("CGLoginHelper", "isWetChatLogin")
        return false
    }

    private fun buildSimpleLoginInfo(): LoginUserInfo {
        // Without stored user info the result is a LoginUserInfo with no platform, token or ids
        // set.
        val userInfo = SettingsUtils.getUserInfo() ?: return LoginUserInfo()
        val loginPlatform = mapLoginPlatform(userInfo.getUserType())
        val builder = LoginUserInfo.Builder().setLoginPlatform(loginPlatform)
        // With no access token stored, tokenBytes is null and the safe call sets a null token on
        // the builder.
        val tokenBytes = UserSession.getInstance().accessTokenBytes
        val infoBuilder = builder.setAccessToken(tokenBytes?.toStringUtf8())
        // WX users take the openId from stored user info; QQ and DEFAULT_TYPE users fall to the QQ
        // app id and the LoginUtils user id.
        if (loginPlatform == LoginPlatform.WX_LOGIN) {
            infoBuilder.setAppId("YOUR_WX_APP_ID").setOpenId(SettingsUtils.getUserInfo().getOpenId())
        } else {
            infoBuilder.setAppId("YOUR_QQ_APP_ID").setOpenId(LoginUtils.getUserId())
        }
        return infoBuilder.build()
    }

    /**
     * A stored WX user gives WX_LOGIN and a QQ user QQ_LOGIN; a null userType, or any other type,
     * falls to DEFAULT_TYPE.
     */
    private fun mapLoginPlatform(userType: LoginUserType?): LoginPlatform {
        return when (userType) {
            LoginUserType.WX -> LoginPlatform.WX_LOGIN
            LoginUserType.QQ -> LoginPlatform.QQ_LOGIN
            else -> LoginPlatform.DEFAULT_TYPE
        }
    }

    private fun handleAuthLogin(
        bundle: Bundle,
        loginPlatform: Int,
        icgLoginCallback: CGLoginCallback
    ) {
        AALogUtil.debug("CGLoginHelper", "handleAuthLogin loginPlatform = " + loginPlatform)
    }

    private fun handlePlatformLogin(loginPlatform: Int, icgLoginCallback: CGLoginCallback) {
        AALogUtil.debug("CGLoginHelper", "handlePlatformLogin loginPlatform = " + loginPlatform)
    }

    private fun handleTencentPlatformLogin(loginPlatform: Int, icgLoginCallback: CGLoginCallback) {
        AALogUtil.debug(
            "CGLoginHelper",
            "handleTencentPlatformLogin loginPlatform = " + loginPlatform
        )
    }

    companion object
}
