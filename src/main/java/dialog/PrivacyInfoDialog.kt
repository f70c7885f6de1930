package dialog

import android.content.Context
import ui.dialog.ConfirmDialog

/**
 * Shows a game's 隐私 text from its download detail.
 */
class PrivacyInfoDialog(context: Context, info: String) : ConfirmDialog(context) {
    init {
        setSecondaryText("隐私")
        setContent(info)
        setOkButtonText("知道了")
        hideTitle()
    }
}
