/*
 * Runs the in-game WX or QQ sign-in that a cloud game asks for and delivers the result to the
 * game's callback. login stores the callback and a proxy app id taken from the current GameSession
 * train detail in shared object fields, then starts the platform flow. The WX flow checks the
 * engine, its supported platforms and its wxappid, then sends a SendAuth request whose extData
 * carries the proxy app id; a code for the game goes to setLoginCode. The QQ flow calls
 * QQLoginEngine.loginWithProxy and gets its answer in QqInnerLoginListener. Both fields keep the
 * values of the latest login call, so an overlapping second login redirects the result of the
 * first.
 */
package cloud.almetro

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import app.zennorio.linker.GameSession
import app.core.AppBootstrap
import zennorio.tracking.LoginTypeUtil
import com.tencent.assistant.cloudgame.api.engine.GameEngine
import com.tencent.assistant.cloudgame.api.errcode.CGError
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType
import com.tencent.assistant.cloudgame.api.login.CGGameInnerLoginCallback
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper.GameInnerLoginPlatform
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.service.auth.QQLoginEngine
import com.tencent.ehe.service.miniprogram.AuthFinishListener
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB.LoginUserType
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

object GameInnerLoginHelper {
    /**
     * Read at result time by setLoginCode and QqInnerLoginListener; nothing here clears it, so it
     * stays set after a result arrives.
     */
    private var loginCallback: CGGameInnerLoginCallback? = null
    /**
     * Sent as extData for WX and passed to loginWithProxy for QQ; only login assigns it.
     */
    private var proxyAppid: String? = null

    fun setExtData(req: SendAuth.Req, proxyAppid: String) {
        // For proxyAppid "abc" the request's extData becomes the JSON text {"appid":"abc"}.
        req.extData = buildExtData(proxyAppid).toString()
    }

    private fun buildExtData(proxyAppid: String): JSONObject {
        val jSONObject: JSONObject = JSONObject()
        try {
            jSONObject.put("appid", proxyAppid)
        } catch (unused: JSONException) {
            AALogUtil.error("CGGameInnerLogin", "")
        }
        return jSONObject
    }

    /** The code of an in-game sign-in made through a proxy app id goes to the game's login callback. */
    fun setLoginCode(platform: GameInnerLoginPlatform, code: String?) {
        // Before any login has stored a callback, the safe call makes this a no-op.
        loginCallback?.onLoginSuccess(platform, code)
    }

    fun login(platform: GameInnerLoginPlatform, icgGameInnerLoginCallback: CGGameInnerLoginCallback) {
        Logger2.log("CGGameInnerLogin", "start gameInnerLogin platform= " + platform.name)
        // Stored before the platform check, so even an unsupported platform replaces any earlier
        // callback.
        loginCallback = icgGameInnerLoginCallback
        when (platform) {
            GameInnerLoginPlatform.WX ->                 // 微信内部登录
                {
                    // Set before the checks in startWxLogin run, so a rejected WX attempt still
                    // leaves this value in place.
                    proxyAppid = GameSession.getInstance().trainDetail.getWxAppid()

                    startWxLogin()
                }

            GameInnerLoginPlatform.QQ ->                 // QQ内部登录
                {
                    proxyAppid = GameSession.getInstance().trainDetail.getOpenappid().toString()

                   startQqLogin()
                }
            else ->                 // 默认平台类型登录
                icgGameInnerLoginCallback.onLoginFail(
                platform,
                -1012,
                "not support this platform " + platform.name
            )
        }
    }

    private fun startWxLogin() {
        // 微信内部登录
        AALogUtil.info("CGGameInnerLogin", "handleWXInnerLogin")
        val curEngine: GameEngine? = GameSession.getInstance().getEngine()
        // The three checks below run in order and stop at the first failure; each shows a toast
        // through reportError and logs, without calling loginCallback.
        if (curEngine == null) {
            reportError(
                CGError.create(
                    CGErrorType.PARAMS_INVALID_CAN_RETRY,
                    -1018,
                    "curEngine is null"
                )
            )
            AALogUtil.error("CGGameInnerLogin", "handleWXInnerLogin engine is null")
            return
        }

        val supportLoginPlatform: Int = curEngine.getRecord().getSupportLoginPlatform()
        AALogUtil.info("CGGameInnerLogin", "supportLoginPlatform= " + supportLoginPlatform)
        if (!LoginTypeUtil.isSupportWxLogin(supportLoginPlatform)) {
            reportError(
                CGError.create(
                    CGErrorType.NOT_SUPPORT_WX,
                    -1030,
                    "not supprot wx login"
                )
            )
            AALogUtil.error(
                "CGGameInnerLogin",
                "game not support wx inner login $supportLoginPlatform"
            )
            return
        }

        // TextUtils.isEmpty treats a null wxappid like an empty one, and either ends the attempt
        // with the non-retryable code -1024.
        if (TextUtils.isEmpty(curEngine.getRecord().getWxappid())) {
            reportError(
                CGError.create(
                    CGErrorType.PARAMS_INVALID_CAN_NOT_RETRY,
                    -1024,
                    "wxappid is null"
                )
            )
            AALogUtil.error("CGGameInnerLogin", "wxappid is null")
            return
        }
        AALogUtil.info("CGGameInnerLogin", "start wx gameInnerLogin")
        launchWxLogin()
        AALogUtil.info("CGGameInnerLogin", "wx gameInnerLogin")
    }

    private fun startQqLogin() {
        // QQ内部登录
        AALogUtil.info(
            "CGGameInnerLogin",
            "handleQQInnerLogin"
        )
        val curActivity: Activity? = AppBootstrap.getCurrentActivity()
        // A missing or destroyed activity only logs and returns, so neither the game's callback
        // nor a toast reports it.
        if (curActivity == null || curActivity.isDestroyed()) {
            AALogUtil.error(
                "CGGameInnerLogin",
                "handleQQInnerLogin currentActivity not available"
            )
            return
        }

        // proxyAppid is the open app id stored by login just before this call; the result comes
        // back through a new QqInnerLoginListener.
        QQLoginEngine.getInstance()
            .loginWithProxy(
                curActivity,
                proxyAppid,
                null,
                QqInnerLoginListener()
            )
    }

    private fun launchWxLogin() {
        try {
            val wxApi = WXAPIFactory.createWXAPI(
                AABaseApplication.self(),
                "YOUR_WX_APP_ID", false
            )

            // A null API object or an uninstalled WX app stops here with a short toast, and no
            // auth request is sent.
            if (wxApi == null || !wxApi.isWXAppInstalled()) {
                AALogUtil.info("CGGameInnerLogin", "wx not install")
                ToastUtils.showToastOnMainThread(
                    AABaseApplication.self(),
                    "微信未安装，请安装微信后再尝试登陆", 0
                )
                return
            }

            sendWxAuthRequest(wxApi)
        } catch (e: Exception) {
            AALogUtil.error("CGGameInnerLogin", Log.getStackTraceString(e))
        }
    }

    private fun sendWxAuthRequest(iwxapi: IWXAPI) {
        // The app is registered with the API before the request is built and sent.
        iwxapi.registerApp("YOUR_WX_APP_ID")

        val reqWX = SendAuth.Req()
        reqWX.scope = "snsapi_userinfo,snsapi_snsevent"
        reqWX.state = "none"

        val appid = proxyAppid
        // With no proxy app id the request is sent without extData.
        if (appid != null) {
            setExtData(reqWX, appid)
        }
        iwxapi.sendReq(reqWX)
    }

    private fun reportError(error: CGError?) {
        // Null errors and errors that CGError reports as success show nothing.
        if (error != null && !CGError.isSuccess(error)) {
            ToastUtils.showToast(AABaseApplication.self(), error.getErrorMsg(), Toast.LENGTH_LONG)
        }
    }

    /**
     * Reads the outer object's loginCallback when the result arrives, not when the listener is
     * created.
     */
    class QqInnerLoginListener internal constructor() : AuthFinishListener {
        override fun onAuthFinish(
            loginUserType: LoginUserType,
            resultCode: Int,
            message: String?,
            openId: String?
        ) {
            // A QQ result with code 0 reaches the callback as success and a nonzero code as
            // failure; other user types are dropped.
            if (loginUserType == LoginUserType.QQ && resultCode == 0 && loginCallback != null) {
                loginCallback!!.onLoginSuccess(GameInnerLoginPlatform.QQ, openId)
            } else if (loginUserType == LoginUserType.QQ && loginCallback != null) {
                // A null message is passed on as an empty string.
                loginCallback!!.onLoginFail(GameInnerLoginPlatform.QQ, resultCode, message ?: "")
            }
        }
    }
}
