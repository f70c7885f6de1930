/*
 * Optional panel hooks with empty default bodies, so implementers override only what they need.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.privilege.view

import callback.RefreshListener
import panel.CloudGamePanel

interface PrivilegePanelCallback {
    fun bindPanel(panel: CloudGamePanel) {}

    fun setRefreshListener(refreshListener: RefreshListener) {}
}
