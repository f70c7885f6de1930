/*
 * Handles a first load result. On success the result is written to the cache and the cached value
 * goes to the listener. A failure is not reported; the listener is passed to retryLoad instead.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.privilege.model

private class RefreshDataLambda(
    private val listener: DataListener<PrivilegeTabFromPanelRsp>,
    private val dataSource: PrivilegeTaskDataSource? = null,
) : (Boolean, PrivilegeTabFromPanelRsp?) -> Unit {
    override fun invoke(success: Boolean, result: PrivilegeTabFromPanelRsp?) {
        if (success) {
            PrivilegeTaskDataSource.setCachedData(dataSource, result)
            listener.onSuccess(PrivilegeTaskDataSource.getCachedData(dataSource)!!)
        } else {
            PrivilegeTaskDataSource.retryLoad(dataSource, listener)
        }
    }
}
