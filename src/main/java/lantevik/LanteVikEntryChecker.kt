package lantevik

import android.view.View
import com.tencent.ehe.utils.ToastUtils

/**
 * Opens the game assistant from one of its entries once it can be used: the game is one it serves
 * and its settings have come from the server. Otherwise nothing opens, with a toast when asked for.
 */
object LanteVikEntryChecker {
    fun check(view: View, toastWhenUnavailable: Boolean, open: View.OnClickListener) {
        if (!LanteVikTipsManager.isAssistantEnabledFor(null) || LanteVikConfigManager.config == null) {
            if (toastWhenUnavailable) {
                ToastUtils.showToast(view.context, "对战助手暂不可用")
            }
            return
        }
        open.onClick(view)
    }
}
