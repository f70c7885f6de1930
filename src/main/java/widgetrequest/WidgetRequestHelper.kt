package widgetrequest

import binddata.BindData
import com.tencent.ehe.widget.api.WidgetManagerService
import com.tencent.raft.raftframework.RAFT

/**
 * Asks the launcher to pin the game widget. The widget's games are filled in when the launcher
 * adds it.
 */
object WidgetRequestHelper {
    @JvmStatic
    fun requestPinWidget(isLocalProcess: Boolean, block: () -> Unit) {
        val params = BindData(mapOf("isLocalProcess" to isLocalProcess.toString()))
        RAFT.get(WidgetManagerService::class.java).requestPinWidget(1, "playGame", params)
        block.invoke()
    }
}
