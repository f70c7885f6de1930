package login

import android.view.View
import com.tencent.ehe.service.auth.AuthStateManager
import com.tencent.ehe.zennorio.model.ZennoRioModel

/**
 * The QQ authorization that some cloud games ask for while they load: it signs the player in with
 * QQ and tells the caller whether that worked; the login counts as completed once the game's own
 * login has succeeded too.
 */
class CGLoginController(private val view: View, private val model: ZennoRioModel) {
    private var loginCompleted = false
    private var lastRequest: (() -> Unit)? = null

    fun isLoginCompleted(): Boolean = loginCompleted

    fun onLoginSuccess() {
        loginCompleted = true
    }

    fun retryLogin() {
        lastRequest?.invoke()
    }

    fun startQQAuthLogin(qqChannelId: Int, appId: String, gameKey: String, callback: EventDataMapper) {
        val request = {
            AuthStateManager.getInstance().loginQq { manager, _, _, _ ->
                view.post { callback.onResult(manager.isLoggedIn) }
            }
        }
        lastRequest = request
        request()
    }
}
