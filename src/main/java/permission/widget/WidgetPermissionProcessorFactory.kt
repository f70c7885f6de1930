/*
 * Chooses the widget permission processor that fits the running device.
 */
package permission.widget

import com.tencent.ehe.widget.dialog.processor.MiPermissionProcessor
import com.tencent.ehe.widget.dialog.processor.OppoPermissionProcessor
import com.tencent.ehe.widget.dialog.processor.WidgetPermissionProcessor

import util.CollectionUtils

object WidgetPermissionProcessorFactory {
    /**
     * 创建对应权限授予方式
     */
    fun createProcessor(): WidgetPermissionProcessor {
        // When isMiui() is false, OppoPermissionProcessor is returned for every other device.
        return if (CollectionUtils.isMiui()) {
            MiPermissionProcessor()
        } else {
            OppoPermissionProcessor()
        }
    }
}
