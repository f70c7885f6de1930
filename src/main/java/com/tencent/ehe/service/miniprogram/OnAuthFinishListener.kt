/*
 * Single-method callback that receives a login user type, an integer error code and a nullable
 * auth code.
 */
package com.tencent.ehe.service.miniprogram

import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB

interface OnAuthFinishListener {
    fun onAuthFinish(loginUserType: UserAuthPB.LoginUserType, errCode: Int, authCode: String?)
}
