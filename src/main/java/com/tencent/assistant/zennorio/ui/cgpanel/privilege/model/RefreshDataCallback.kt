package com.tencent.assistant.zennorio.ui.cgpanel.privilege.model

/**
 * describe: 刷新数据后的回调：成功时更新数据源并回调给 listener，失败时交给 fetchData 处理
 */
internal class RefreshDataCallback(
    private val listener: ResultCallback<PrivilegeTaskData>
) : Function2<Boolean, PrivilegeTaskData?, Unit> {
    override fun invoke(success: Boolean, data: PrivilegeTaskData?) {
        if (success) {
            PrivilegeTaskDataSource.setData(data = data) // 首先更新本地数据
            val targetData = PrivilegeTaskDataSource.getData()!!
            listener.onSuccess(targetData)
        } else {
            // On failure fetchData takes over with the same listener, so this callback never calls
            // onError itself.
            PrivilegeTaskDataSource.fetchData(listener = listener)
        }
    }
}
