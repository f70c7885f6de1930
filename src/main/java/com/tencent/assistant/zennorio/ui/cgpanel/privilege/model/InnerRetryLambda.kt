/*
 * Handles the result of a retried load. On success the result is written to the data source cache,
 * and the value read back from the cache is passed to the listener, not the raw result. On failure
 * any cached value is still delivered. Only when nothing is cached does the listener get onError.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.privilege.model

private class InnerRetryLambda(
    private val listener: DataListener<PrivilegeTabFromPanelRsp>,
    private val dataSource: PrivilegeTaskDataSource? = null,
) : (Boolean, PrivilegeTabFromPanelRsp?) -> Unit {
    override fun invoke(success: Boolean, result: PrivilegeTabFromPanelRsp?) {
        if (success) {
            PrivilegeTaskDataSource.setCachedData(dataSource, result)
            listener.onSuccess(
                PrivilegeTaskDataSource.getCachedData(dataSource)!!,
            )
        } else if (PrivilegeTaskDataSource.getCachedData(dataSource) != null) {
            listener.onSuccess(
                PrivilegeTaskDataSource.getCachedData(dataSource)!!,
            )
        } else {
            listener.onError()
        }
    }
}
