/*
 * Floating tip bubble shown over other content through the WindowManager that
 * FloatingConfigManager supplies. Construction stores the text and click callback, inflates the
 * layout and prepares the window parameters. show attaches the view and removeFromWindow detaches
 * it; each does nothing when the view is already in that state. An exposure report follows each
 * successful attach, and a click report follows each tap on the touch area.
 */
package com.tencent.ehe.cloudgame.assistant

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import app.datareport.ReportManager
import com.tencent.assistant.cloudgame.common.utils.DensityUtil
import com.tencent.ehe.R
import com.tencent.ehe.zennorio.floating.FloatingConfigManager
import com.tencent.ehe.utils.AALogUtil
import lantevik.AssistantPanelHelper
import lantevik.LanteVikEntryChecker
import lantevik.TipsCallback

class EheGameAssistantTipsView(context: Context, tips: String, clickCallback: TipsCallback?) :
        LinearLayout(context) {

    val logTag = "EheGameAssistantTipsView"

    private var callback: TipsCallback? = null
    /**
     * Created once and filled in by initLayoutParams during construction; every addView uses this
     * same params object.
     */
    private val windowParams = WindowManager.LayoutParams(1000)

    private var tipsText: String = ""

    /**
     * The text and callback are stored before inflation because inflateView copies tipsText into
     * the content view.
     */
    init {
        setTipsAndCallback(tips, clickCallback)
        inflateView(context)
    }

    private fun addToWindow() {
        // A non-null parent means the view is already attached, so a repeated show neither adds it
        // twice nor reports a second exposure.
        if (parent != null) return
        val windowManager = FloatingConfigManager.getInstance().getWindowManager(context)
        try {
            windowManager.addView(this, windowParams)
            reportTipsEvent(true)
        } catch (e: Throwable) {
            AALogUtil.error(logTag, "addToWindow error=$e")
        }
    }

    private fun setTipsAndCallback(tips: String, clickCallback: TipsCallback?) {
        tipsText = tips
        callback = clickCallback
    }

    private fun inflateView(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.game_assistant_tips, this, true)
        findViewById<TextView>(R.id.ehe_game_assistant_vis_content)!!.text =
                tipsText
        findViewById<TextView>(R.id.ehe_game_assistant_vis_touch)!!.setOnClickListener {
            // The entry checker handles the click; the callback receives false when it runs the
            // lambda.
            LanteVikEntryChecker.check(it, true) { callback?.onResult(false) }
            // The click report is sent whether or not the checker runs the callback.
            reportTipsEvent(false)
        }
        initLayoutParams()
    }

    private fun initLayoutParams() {
        windowParams.apply {
            this.height = WindowManager.LayoutParams.WRAP_CONTENT
            this.width = WindowManager.LayoutParams.WRAP_CONTENT
            format = PixelFormat.TRANSLUCENT
            this.gravity = Gravity.START or Gravity.TOP
            this.x = -2
            // The vertical offset is 90 dp, converted to pixels for the current display.
            this.y = DensityUtil.dp2px(context, 90f)
            // NOT_TOUCH_MODAL passes touches outside the bubble to the windows behind it,
            // NOT_FOCUSABLE leaves key focus elsewhere, and LAYOUT_NO_LIMITS allows placement past
            // the screen edges, such as the negative x above.
            flags = (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

            // Short-edge cutout mode is applied only on API 28 and up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 是否允许刘海屏
                layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }

    fun show() {
        addToWindow()
    }

    fun removeFromWindow() {
        // Does nothing when the view is not attached, so calling it twice, or before show, has no
        // effect.
        if (parent == null) return

        val windowManager = FloatingConfigManager.getInstance().getWindowManager(context)
        try {
            // removeViewImmediate detaches the view synchronously, so it is gone before this
            // method returns.
            windowManager.removeViewImmediate(this)
        } catch (e: Throwable) {
            AALogUtil.error(logTag, "removeFromWindow error=$e")
        }
    }

    fun reportTipsEvent(show: Boolean) {
        // show true marks an exposure and false marks a click; both report under game_helper_pop
        // with the params from buildReportParams(true).
        ReportManager.reportModelEvent(show,
                "game_helper_pop",
                AssistantPanelHelper.buildReportParams(true))
    }
}
