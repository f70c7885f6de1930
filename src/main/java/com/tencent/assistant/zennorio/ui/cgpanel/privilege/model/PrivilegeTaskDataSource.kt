/*
 * A companion object of static cache and retry calls. Both result handlers call them, passing an
 * optional data source instance.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.privilege.model

class PrivilegeTaskDataSource {
    companion object {
        @JvmStatic
        fun getCachedData(dataSource: PrivilegeTaskDataSource?): PrivilegeTabFromPanelRsp? {
            return null
        }

        @JvmStatic
        fun setCachedData(
            dataSource: PrivilegeTaskDataSource?,
            data: PrivilegeTabFromPanelRsp?,
        ) {
        }

        /**
         * RefreshDataLambda calls this when a load fails and hands its listener on to it.
         */
        @JvmStatic
        fun retryLoad(
            dataSource: PrivilegeTaskDataSource?,
            listener: DataListener<PrivilegeTabFromPanelRsp>,
        ) {
        }
    }
}
