/*
 * Callback contract carrying a login type, an integer result code, and nullable openId and pfKey
 * strings.
 */
package com.tencent.ehe.service.miniprogram

import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB.LoginUserType

interface AuthResultListener {
    fun onAuthResult(loginType: LoginUserType, resultCode: Int, openId: String?, pfKey: String?)
}
