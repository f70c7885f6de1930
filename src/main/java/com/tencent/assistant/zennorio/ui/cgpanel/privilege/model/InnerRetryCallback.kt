package com.tencent.assistant.zennorio.ui.cgpanel.privilege.model

/**
 * describe: 重试后的回调：成功时刷新数据源；失败时若数据源中已有数据仍回调成功，否则回调错误
 */
internal class InnerRetryCallback(
    private val listener: DataListener<PrivilegeTabFromPanelRsp>
) : Function2<Boolean, PrivilegeTabFromPanelRsp?, Unit> {
    override fun invoke(success: Boolean, data: PrivilegeTabFromPanelRsp?) {
        when {
            success -> {
                PrivilegeTaskDataSource.setCachedData(null, data) // 首先判断重试后是成功的，刷新数据源
                // The listener receives what the data source holds after setCachedData, not the raw
                // data argument.
                listener.onSuccess(PrivilegeTaskDataSource.getCachedData(null)!!)
            }

            // When the retry fails, cached data still counts as success, so the error is reported
            // only with an empty source.
            PrivilegeTaskDataSource.getCachedData(null) != null -> {
                // 重试后失败了，此时数据源中存在数据
                listener.onSuccess(PrivilegeTaskDataSource.getCachedData(null)!!)
            }

            else -> {
                // 重试后失败了，此时数据源中没有数据，只能显示失败
                listener.onError()
            }
        }
    }
}
