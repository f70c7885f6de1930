/*
 * Runs WeChat login by two routes and reports each outcome to the listener stored in authListener.
 * startWxLogin sends an auth request through the WeChat app with a fresh random state, and
 * onLoginCallback accepts the reply only when that state matches. login asks the server for a
 * signature, then starts a QR-code auth through DiffDevOAuth, whose WXLoginAuthListener shows the
 * code in a dialog and maps its outcome to codes. Results carry 0 for success, -2, -3, -4 for
 * cancel or -5 for timeout.
 */
package com.tencent.ehe.service.miniprogram

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonObject
import com.tencent.ehe.R
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.GsonUtil
import com.tencent.ehe.utils.HandlerUtils
import com.tencent.ehe.wxapi.WXEntryActivity
import com.tencent.ehe.wxapi.WXEntryActivity.LoginType
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory
import com.tencent.mm.opensdk.diffdev.OAuthErrCode
import com.tencent.mm.opensdk.diffdev.OAuthListener
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB.LoginUserType
import okhttp3.Response
import net.ellazo.CloudHttpClient
import app.lifecycle3.ActivityMonitor
import tracer.ClickTracer
import java.security.SecureRandom

/**
 *
 * 微信登录
 *
 **/
object WXLoginService {
    private const val TAG = "EHELogin_S_WXLoginService"

    /**
     * lateinit: calling notifyAuthFinish before login or startWxLogin has set it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var authListener: AuthFinishListener
    private var authDialog: AlertDialog? = null
    /**
     * State of the request in flight; it is cleared on the first callback, so each state is
     * accepted at most once.
     */
    private var pendingAuthState: String? = null
    private val stateRandom = SecureRandom()

    fun login(authListener: AuthFinishListener, loginType: LoginType) {
        this.authListener = authListener
        WXEntryActivity.setLoginType(loginType)
        requestAuthSignature(loginType)
    }

    fun startWxLogin(authListener: AuthFinishListener) {
        this.authListener = authListener
        WXEntryActivity.setLoginType(LoginType.WX_LOGIN)
        val req = SendAuth.Req()
        val state = newAuthState()
        pendingAuthState = state
        req.state = state
        req.scope = "snsapi_userinfo"
        req.transaction = System.currentTimeMillis().toString() + ""
        WXApiManager.sendRequest(req)
    }

    fun onLoginCallback(baseResp: BaseResp) {
        // Expects a SendAuth.Resp; any other response type throws ClassCastException here.
        val resp = baseResp as SendAuth.Resp
        val expectedState = pendingAuthState
        pendingAuthState = null
        // No pending request, or a different state, is reported as -3 with no auth code.
        if (expectedState == null || resp.state != expectedState) {
            AALogUtil.info(TAG, "loginCallback state mismatch")
            onAuthResult(null, -3)
            return
        }
        val authCode = resp.code
        val errCode = resp.errCode
        AALogUtil.info(TAG, "loginCallback errCode:$errCode")
        onAuthResult(authCode, errCode)
    }

    private fun newAuthState(): String {
        // 16 random bytes, each printed as two lowercase hex digits, give a 32-character state.
        val bytes = ByteArray(16)
        stateRandom.nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    fun onAuthResult(authCode: String?, code: Int) {
        // Each result, success or not, posts a local broadcast on the main handler 8000 ms later,
        // while the listener is notified at once and the login type is cleared.
        HandlerUtils.getMainHandler().postDelayed({ broadcastWxAuthReady() }, 8000)
        notifyAuthFinish(code, authCode)
        WXEntryActivity.setLoginType(null)
    }

    fun requestAuthSignature(loginType: LoginType) {
        val body = HashMap<String, Any?>()
        body["scope"] = getAuthScope(loginType)
        body["type"] = LoginUserType.WX
        // The reply is handled in the callback, which carries the signature, nonce and timestamp
        // used to start QR auth.
        CloudHttpClient.getInstance().postJsonAsync("/v1/auth/ehe-get-auth-signature", body) { response: Response ->
            handleAuthSignatureResponse(
                loginType,
                response
            )
        }
    }

    private fun handleAuthSignatureResponse(loginType: LoginType, response: Response) {
        try {
            // A missing body, missing fields or bad JSON throw and end in the catch, reported as
            // -2 just like a nonzero ret_code.
            val data = response.body!!.string()
            val root = GsonUtil.fromJson(data, JsonObject::class.java)
            val baseResponse = root.getAsJsonObject("base_response")
            val errCode = baseResponse["ret_code"].asInt
            if (errCode != 0) {
                AALogUtil.info(TAG, "getAuthSignature faild, sever errCode:" + baseResponse["ret_code"])
                notifyAuthFinish(-2, null)
                return
            }
            AALogUtil.info(TAG, "getAuthSignature success")
            val signatureData = root.getAsJsonObject("auth_signature")
            val signature = signatureData["signature"].asString
            val noncestr = signatureData["nonce_str"].asString
            val timestamp = signatureData["timestamp"].asString
            startWxAuth(signature, noncestr, timestamp, loginType)
        } catch (e: Exception) {
            AALogUtil.error(TAG, "error with=$e")
            notifyAuthFinish(-2, null)
        }
    }

    private fun startWxAuth(
        signature: String?,
        noncestr: String?,
        timestamp: String?,
        loginType: LoginType
    ) {
        if (signature.isNullOrEmpty()) {
            AALogUtil.info(TAG, "authGotQRCode faild, signature is empty")
            notifyAuthFinish(-2, null)
            return
        }

        val api = DiffDevOAuthFactory.getDiffDevOAuth()
        // Stops any earlier QR session first, so only the new listener gets results.
        api.stopAuth()
        api.auth(
            "YOUR_WECHAT_APP_ID",
            getAuthScope(loginType),
            noncestr ?: "",
            timestamp ?: "",
            signature,
            WXLoginAuthListener()
        )
    }

    private fun broadcastWxAuthReady() {
        AALogUtil.error(TAG, "check self update")
        val localIntent = Intent("com.tencent.ehe.check.wx.auth.ready")
        LocalBroadcastManager.getInstance(AABaseApplication.getGlobalContext())
            .sendBroadcast(localIntent)
    }

    private fun notifyAuthFinish(code: Int, authCode: String?) {
        authListener.onAuthFinish(
            LoginUserType.WX,
            code,
            getAuthErrorMessage(code),
            authCode
        )
    }

    private fun getAuthErrorMessage(code: Int): String? {
        // Only -2, -4 and -5 carry a user message (WeChat not installed, QR login cancelled, QR
        // login timed out); other codes, success included, give null.
        if (code == -2) {
            return "微信未安装，请安装微信后再尝试登陆"
        } else if (code == -4) {
            return "扫码登录已被取消，请重新登陆"
        } else if (code == -5) {
            return "扫码登录已超时，请重新登陆"
        }
        return null
    }

    private fun getAuthScope(type: LoginType): String {
        // Cloud game login adds the snsevent scope to userinfo; every other type asks for userinfo
        // only.
        if (type === LoginType.CLOUD_GAME_LOGIN) {
            return "snsapi_userinfo,snsapi_snsevent"
        }
        return "snsapi_userinfo"
    }

    private fun dismissQrDialog() {
        // Any failure while closing the dialog is ignored.
        try {
            if (authDialog != null && authDialog!!.isShowing) {
                authDialog!!.dismiss()
            }
        } catch (_: Exception) {
        }
    }

    class WXLoginAuthListener : OAuthListener {
        override fun onAuthFinish(errCode: OAuthErrCode?, authCode: String?) {
            AALogUtil.info(TAG, "onAuthFinish 微信登录扫码授权结果 errCode = $errCode---")
            // Results are dropped while no listener has been set, but the dialog is still closed
            // below.
            if (::authListener.isInitialized) {
                // Maps SDK codes: OK to 0, cancel to -4, timeout to -5, anything else to -3.
                if (errCode == OAuthErrCode.WechatAuth_Err_OK) {
                    onAuthResult(authCode, 0)
                } else if (errCode == OAuthErrCode.WechatAuth_Err_Cancel) {
                    //用户点击取消按钮
                    onAuthResult(authCode, -4)
                } else if (errCode == OAuthErrCode.WechatAuth_Err_Timeout) {
                    //授权超时
                    onAuthResult(authCode, -5)
                } else {
                    //其他情况
                    onAuthResult(authCode, -3)
                }
            }

            //关闭二维码界面
            dismissQrDialog()
        }

        override fun onAuthGotQrcode(qrcodeTicket: String?, imgBuf: ByteArray?) {
            // A null or empty image is reported as -2.
            if (imgBuf != null && imgBuf.isNotEmpty()) {
                AALogUtil.info(TAG, "authGotQRCode 微信登录二维码数据获取成功 success")
                showQrDialog(imgBuf)
            } else {
                AALogUtil.info(TAG, "authGotQRCode 微信登录二维码数据获取失败")
                notifyAuthFinish(-2, null)
            }
        }

        override fun onQrcodeScanned() {
            AALogUtil.info(TAG, "onQrcodeScanned 微信登录二维码被扫码---")
        }
    }

    private fun showQrDialog(imgBuf: ByteArray) {
        // Closes any dialog still showing, so only one QR dialog exists.
        dismissQrDialog()

        val bitmap = BitmapFactory.decodeByteArray(imgBuf, 0, imgBuf.size)
        // Both the inflater and the dialog use the currently resumed activity as context.
        val inflater = LayoutInflater.from(ActivityMonitor.getResumedActivity())
        val view = inflater.inflate(R.layout.pop_login_qr_view, null)
        view.findViewById<ImageView>(R.id.login_qr_image)!!.setImageBitmap(bitmap)
        // The cancel text only closes the dialog; it does not notify authListener or stop the auth
        // session.
        view.findViewById<TextView>(R.id.login_qr_cancel_text)!!.setOnClickListener { v: View -> onQrDialogClick(v) }

        authDialog = AlertDialog.Builder(ActivityMonitor.getResumedActivity(), R.style.FullScreenDialog)
            .setView(view)
            .setCancelable(true)
            .create()
        if (authDialog!!.window != null) {
            authDialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        authDialog!!.show()
    }

    private fun onQrDialogClick(v: View) {
        // Dismissal is wrapped in ClickTracer's before and after calls.
        ClickTracer.getInstance().beforeClick(v)
        dismissQrDialog()
        ClickTracer.getInstance().afterClick(v)
    }
}
