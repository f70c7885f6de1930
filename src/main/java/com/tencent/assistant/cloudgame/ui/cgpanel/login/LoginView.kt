/*
 * A FrameLayout that is both the login panel and a CGLoginCallback; getView returns the object
 * itself, so one instance serves as the view to add and as the receiver of login events.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.login

import android.view.View
import android.widget.FrameLayout
import com.tencent.assistant.cloudgame.api.errcode.CGError
import com.tencent.assistant.cloudgame.api.login.CGLoginCallback
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper

class LoginView protected constructor(): FrameLayout(null), CGLoginCallback{
    fun getView(): View {
        return this
    }

    /**
     * Login errors are accepted here with no UI change or retry.
     */
    override fun onLoginFailed(loginType: ICGLoginHelper.LoginPlatform, error: CGError) {
    }
}
