/*
 * Lets Dart drive login over the "loginChannel" method channel: showing the login dialog, logoff,
 * logout, an auth state check, setting the user type and asking whether the token is valid.
 * dispatch logs the method and its arguments, then calls handleMethodCall. Several replies are
 * sent later from callbacks that hold the Result: LoginCallback, the logout lambda and the
 * checkAuthState lambda. Method names not listed in the when get no reply from this code.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import android.text.TextUtils
import account.LogoutUserService
import app.ui.dialog.LoginDialog
import com.tencent.ehe.service.auth.AuthStateManager
import com.tencent.ehe.service.auth.RefreshLoginStateManager
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.DialogUtil
import com.tencent.ehe.utils.SettingsUtils
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object LoginChannel {
    fun register(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "loginChannel"
        )
            .setMethodCallHandler { call, result ->
                dispatch(call, result)
            }
    }

    private fun dispatch(call: MethodCall, result: MethodChannel.Result) {
        AALogUtil.debug("LoginChannel", "${call.method} - ${call.arguments}")
        handleMethodCall(call, result)
    }

    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "showLoginDialog" -> {
                // No reply is sent here. LoginCallback answers once the dialog reports its
                // outcome.
                DialogUtil.showLoginDialog(LoginCallback(result), false)
            }
            "logoff" -> {
                // If logoutUser throws, Dart is answered with false, so it still gets exactly one
                // reply.
                try {
                    val isLogoffSuccess = LogoutUserService().logoutUser()
                    result?.success(isLogoffSuccess)
                } catch (e: Throwable) {
                    result?.success(false)
                }
            }
            "logout" -> {
                try {
                    // On a normal run the reply comes from the logout callback through
                    // replyLoginState. A synchronous throw from logout is answered with false.
                    AuthStateManager.getInstance().logout { manager,status ,ret ,msg -> replyLoginState(result,manager,status,ret,msg) }
                } catch (e: Throwable) {
                    result?.success(false)
                }
            }
            "refreshToken" -> {
                // The Boolean passed to the checkAuthState callback is forwarded to Dart
                // unchanged.
                RefreshLoginStateManager.checkAuthState { ok -> replyBoolean(result, ok) }
            }
            "updateUserType" -> {
                // The argument is the whole call argument, not a map entry. Its string form is
                // parsed as an Int, so an argument of 3 gives "3", which gives 3.
                SettingsUtils.setUserType((call.arguments.toString().toInt()))
                result?.success(true)
            }
            "isLogin" -> {
                // Answered synchronously from the current token state.
                result?.success(AuthStateManager.getInstance().isTokenValid)
            }
        }
    }

    private fun replyBoolean(result: MethodChannel.Result?, ok: Boolean) {
        result?.success(ok)
    }
    /**
     * Replies true only when ret is 0 and manager.userInfo is non-empty. status and msg do not
     * affect the answer.
     */
    private fun replyLoginState(result: MethodChannel.Result?,manager: AuthStateManager, status: Int,ret:Int,msg:String?) {
        if (ret != 0){
            result?.success(false)
        }else{
            if (TextUtils.isEmpty(manager.userInfo)){
                result?.success(false)
            }else{
                result?.success(true)
            }
        }
    }

    /**
     * Turns a login dialog outcome into a single Flutter reply: true after the auth state check
     * has started, false on failure.
     */
    class LoginCallback (private val result: MethodChannel.Result?): LoginDialog.LoginCallback {

        /**
         * checkAuthState is started with no callback, so the true reply does not wait for it to
         * finish.
         */
        override fun onLoginSuccess() {
            RefreshLoginStateManager.checkAuthState(null)
            result?.success(true)
        }

        override fun onLoginFailure() {
            // An exception from the reply is caught and reported through AALogUtil.reportCrash
            // instead of propagating into the dialog's caller.
            try {
                result?.success(false)
            } catch (e: Exception) {
                AALogUtil.reportCrash("LoginChannel", e)
            }
        }
    }
}
