/*
 * After a successful login started from a widget tap, this rechecks the auth state; a failed login
 * is ignored.
 */
package widget.jump

import com.tencent.ehe.service.auth.RefreshLoginStateManager
import app.ui.dialog.LoginDialog

/**
 * 小组件登录弹窗回调
 */
class LoginDialogCallback : LoginDialog.LoginCallback {

    override fun onLoginSuccess() {
        RefreshLoginStateManager.checkAuthState(null)
    }

    override fun onLoginFailure() {
    }

}
