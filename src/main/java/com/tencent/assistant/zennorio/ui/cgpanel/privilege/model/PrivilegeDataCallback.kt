package com.tencent.assistant.zennorio.ui.cgpanel.privilege.model

/**
 * 请求数据回调
 */
internal interface PrivilegeDataCallback<T> {
    /**
     * 回调成功方法
     */
    fun onSuccess(data: T)

    /**
     * 回调失败方法
     */
    fun onError()
}
