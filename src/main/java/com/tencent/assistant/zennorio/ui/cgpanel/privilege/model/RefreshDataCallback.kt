package com.tencent.assistant.zennorio.ui.cgpanel.privilege.model

/**
 * describe: 刷新数据后的回调：成功时更新数据源并回调给 listener，失败时交给 retryLoad 处理
 */
internal class RefreshDataCallback(
    private val listener: DataListener<PrivilegeTabFromPanelRsp>
) : Function2<Boolean, PrivilegeTabFromPanelRsp?, Unit> {
    override fun invoke(success: Boolean, data: PrivilegeTabFromPanelRsp?) {
        if (success) {
            PrivilegeTaskDataSource.setCachedData(null, data) // 首先更新本地数据
            val targetData = PrivilegeTaskDataSource.getCachedData(null)!!
            listener.onSuccess(targetData)
        } else {
            // On failure retryLoad takes over with the same listener, so this callback never calls
            // onError itself.
            PrivilegeTaskDataSource.retryLoad(null, listener)
        }
    }
}
