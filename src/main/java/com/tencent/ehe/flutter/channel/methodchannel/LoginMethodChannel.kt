/*
 * Serves login requests from Dart on "loginChannel": logout, login-state check, login dialog and
 * account removal. Each call is logged with its arguments before it is handled. Logout and the
 * dialog reply later from callbacks, while isLogin and logoff reply at once. A Throwable in logout
 * or logoff is turned into a false reply.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import account.LogoutUserService
import android.text.TextUtils
import app.ui.dialog.LoginDialog
import com.tencent.ehe.service.auth.AuthStateManager
import com.tencent.ehe.service.auth.RefreshLoginStateManager
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.SettingsUtils
import com.tencent.ehe.utils.DialogUtil
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 处理Flutter侧的与登录方法相关的请求
 */
object LoginMethodChannel {

    fun registerChannel(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "loginChannel"
        ).setMethodCallHandler { call, result -> onMethodCall(call, result) }
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        AALogUtil.debug("LoginChannel", "${call.method} - ${call.arguments}")
        handleMethodCall(call, result)
    }

    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "logout" -> {
                // Catching Throwable means that a failure while starting logout still gives Dart
                // an answer of false rather than an error.
                try {
                    AuthStateManager.getInstance()
                        .logout { loginManager, i, errorCode, errorMsg ->
                            if (errorCode != 0) {
                                result?.success(false)
                            } else {
                                // With errorCode 0, the reply is true only when logout has
                                // cleared the openId. An openId still stored gives false.
                                if (!TextUtils.isEmpty(SettingsUtils.getOpenId())) {
                                    result?.success(false)
                                } else {
                                    result?.success(true)
                                }
                            }

                        }
                } catch (ex: Throwable) {
                    result?.success(false)
                }

            }
            "isLogin" -> {
                // Replies with the current state from AuthStateManager without refreshing it
                // first.
                result?.success(AuthStateManager.getInstance().isLoggedIn())
            }
            "showLoginDialog" -> {
                // The reply is left to LoginDialogCallback, and the false argument is passed to
                // DialogUtil unchanged.
                DialogUtil.showLoginDialog(LoginDialogCallback(result), false)
            }
            "logoff"->{
                try{
                    // Replies with whatever logoutUser() returns, and any Throwable becomes false.
                    result?.success(LogoutUserService().logoutUser())
                }catch (ex: Throwable){
                    result?.success(false)
                }
            }
        }
    }

    private class LoginDialogCallback(private val result: MethodChannel.Result?) : LoginDialog.LoginCallback {
        override fun onLoginSuccess() {
            // Starts an auth-state check with a null callback, then replies true without waiting
            // for that check.
            RefreshLoginStateManager.checkAuthState(null)
            result?.success(true)
        }

        override fun onLoginFailure() {
            // The failure reply is guarded, so an exception from success() is logged rather than
            // thrown into the dialog code.
            try {
                result?.success(false)
            } catch (e: Exception) {
                AALogUtil.errorWithThrowable("LoginChannel", e)
            }
        }
    }
}
