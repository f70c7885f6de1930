package dialog

import android.content.Context
import ui.dialog.ConfirmDialog

/**
 * Shows a game's 功能 text from its download detail.
 */
class FunctionInfoDialog(context: Context, info: String) : ConfirmDialog(context) {
    init {
        setSecondaryText("功能")
        setContent(info)
        setOkButtonText("知道了")
        hideTitle()
    }
}
