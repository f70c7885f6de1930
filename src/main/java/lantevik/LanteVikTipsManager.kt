/*
 * Shows a first-run tips view for the assistant and decides whether the assistant applies to a
 * game. showTips creates the view, stores the caller's callback and schedules an automatic hide
 * after 3000 ms. A manual close from the view comes back through this object's own onResult, which
 * hides the view, cancels the timer and persists that tips are no longer shown. Either way,
 * hideTips reports to the stored callback: true for the timeout, false for a manual close.
 */
package lantevik

import android.content.Context
import android.text.TextUtils
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.zennorio.ZennoRioEngine
import com.tencent.ehe.cloudgame.assistant.EheGameAssistantTipsView
import com.tencent.ehe.utils.HandlerUtils
import com.tencent.ehe.utils.MmkvUtil
import app.delivery.DeliveryManager

object LanteVikTipsManager : TipsCallback {
    // 新手引导界面
    private var tipsView: EheGameAssistantTipsView?= null
    // 新手引导界面消失的回调
    private var callback: TipsCallback? = null

    // 懒加载的，表示是否需要显示新手引导界面
    private var tipsEnabled: Boolean? = null

    // 自动隐藏新手引导界面Runnable，3秒之后回调
    private val hideTipsRunnable = Runnable {
        hideTips(true)
    }

    // 隐藏新手引导界面
    // result = true表示是自动隐藏的；false表示是手动关闭的
    private fun hideTips(result: Boolean) {
        // Returns early once the view is gone, so a second hide reports nothing.
        val view = tipsView ?: return
        view.removeFromWindow()
        tipsView = null
        callback?.onResult(result)
        // 如果是手动关闭的，需要移除自动隐藏的Runnable
        if (!result) {
            HandlerUtils.getMainHandler().removeCallbacks(hideTipsRunnable)
        }
    }

    // 是否应该显示新手引导
    private fun shouldShowTips(): Boolean {
        if (tipsEnabled == null) {
            // Read from storage once and then cached; disableTips and onResult update both the
            // cache and storage.
            tipsEnabled = MmkvUtil.getBooleanWithDefault("show_game_assistant_tips_key", true)
        }
        var enabled = tipsEnabled!!
        // 如果已关闭新手引导或者当前游戏不支持王者辅助，则不显示
        enabled = enabled && isAssistantEnabledFor(null)
        return enabled
    }

    // 新手引导界面被手动关闭的回调，表示用户操作过新手引导界面
    override fun onResult(result: Boolean) {
        // The argument is ignored, so every call is treated as a manual close.
        hideTips(result = false)
        // 不再显示新手引导
        tipsEnabled = false
        MmkvUtil.putBoolean("show_game_assistant_tips_key", false)
    }

    // 关闭新手引导
    fun disableTips() {
        // 不再显示新手引导
        tipsEnabled = false
        MmkvUtil.putBoolean("show_game_assistant_tips_key", false)
    }

    fun showTips(context: Context, callback: TipsCallback?) {
        // 不符合显示新手引导条件的，直接告诉上层可关闭
        if (!shouldShowTips()) {
            callback?.onResult(true)
            return
        }
        // 没有创建新手引导view，则创建
        if (tipsView == null) {
            tipsView = EheGameAssistantTipsView(context, "王者对战助手上分神器全新上线!", this)
        }
        // 新手引导还在显示中，则不重复显示
        val tipsView = tipsView!!
        // A view that is already showing keeps its first callback and timer; this call neither
        // replaces them nor reports anything.
        if (tipsView.parent != null) {
            return
        }
        // 保存回调
        this.callback = callback
        tipsView.show()
        // 3秒之后，自动隐藏新手引导界面
        HandlerUtils.getMainHandler().postDelayed(hideTipsRunnable, 3000)
    }

    // 王者辅助是否对该游戏生效，pkgName为空时取当前云游戏的包名
    fun isAssistantEnabledFor(pkgName: String?): Boolean {
        val gamePkg = pkgName.let { if (TextUtils.isEmpty(it)) ZennoRioEngine.getPackageName() else it }
        return (isFeatureEnabled() && TextUtils.equals(gamePkg, "com.tencent.tmgp.sgame"))
    }

    // 下发配置中的王者辅助全局开关
    fun isFeatureEnabled(): Boolean {
        return AABaseApplication.getGlobalContext().run {
            // Defaults to on when the delivered config has no value for this key.
            DeliveryManager.getInstance(this).getBoolean("enable_game_assistant_key", true)
        }
    }
}
