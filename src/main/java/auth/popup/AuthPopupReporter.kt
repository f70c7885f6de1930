/*
 * Sends reporting events for the game info authorization popup: its exposure, the agree-button
 * click, and the cancel exposure. Each method builds a parameter map with the pop element, pop
 * type 354 and localized title. It wraps the map in a ReportEvent created with a method-specific
 * action code and reports it through the ReportManager singleton.
 */
package auth.popup

import report.ReportEvent
import report.ReportManager
import android.content.Context
import res.R
import java.util.HashMap

/**
 * 游戏信息授权弹窗的上报
 */
object AuthPopupReporter {

    fun reportAuthExposure(context: Context) {
        val param = HashMap<String, Any?>()
        param["report_element"] = "pop"
        param["uni_pop_type"] = 354
        param["uni_text_title"] = context.getString(R.string.sgame_info_auth)
        // Only the exposure event carries uni_cancel_type 1; the other two omit it.
        param["uni_cancel_type"] = 1
        val event = ReportEvent.create(201, 10233, "02")
        event.setParams(param)
        ReportManager.getInstance().report(event)
    }

    /**
     * 打点作用：授权弹窗确认按钮点击
     */
    fun reportAuthAgreeClick(context: Context) {
        val param = HashMap<String, Any?>()
        param["report_element"] = "pop"
        param["uni_pop_type"] = 354
        param["uni_text_title"] = context.getString(R.string.sgame_info_auth)
        // Only the click event names the element and the button's localized title.
        param["elementid"] = "pop_confirm_btn"
        param["uni_button_title"] = context.getString(R.string.agree_authorize)
        val event = ReportEvent.create(250, 10233, "02")
        event.setParams(param)
        ReportManager.getInstance().report(event)
    }

    fun reportAuthCancelExposure(context: Context) {
        val param = HashMap<String, Any?>()
        param["report_element"] = "pop"
        param["uni_pop_type"] = 354
        param["uni_text_title"] = context.getString(R.string.sgame_info_auth)
        val event = ReportEvent.create(100, 10233, "02")
        event.setParams(param)
        ReportManager.getInstance().report(event)
    }
}
