package dialog

import android.content.Context
import ui.dialog.ConfirmDialog

/**
 * Shows a game's 权限 text from its download detail.
 */
class PermissionInfoDialog(context: Context, info: String) : ConfirmDialog(context) {
    init {
        setSecondaryText("权限")
        setContent(info)
        setOkButtonText("知道了")
        hideTitle()
    }
}
