package com.tencent.ehe.service.miniprogram

import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB

/**
 * 监听授权完成的回调
 */
interface AuthFinishListener {
    /**
     * 授权完成
     *
     * @param loginUserType: 授权的第三方平台类型
     * @param errCode: 授权结果
     * @param errorMessage: 错误信息
     * @param authCode: 授权的code
     */
    fun onAuthFinish(loginUserType: UserAuthPB.LoginUserType, errCode: Int, errorMessage: String?, authCode: String?)
}
