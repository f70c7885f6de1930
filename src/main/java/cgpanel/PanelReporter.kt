package cgpanel

import app.datareport.ReportManager
import app.placeholders.ZennoRioReporter

/**
 * Reports of the settings panel's entries: each entry is a module, reported as exposed when the
 * panel shows it and as clicked when the player uses it, with the running game's params and the
 * entry's current value.
 */
object PanelReporter {

    /** A fresh map on every call, so each report adds its own values. */
    fun getCommonParams(): HashMap<String, String> = ZennoRioReporter.instance.buildParams()

    fun reportSettingsShow(params: HashMap<String, String>) = report(true, "settings_panel", params)

    fun reportSettingsTab(isExposure: Boolean, params: HashMap<String, String>) =
        report(isExposure, "set_up", params)

    fun reportAiTab(isExposure: Boolean, params: HashMap<String, String>) =
        report(isExposure, "ai_tools", params)

    fun reportClose(isExposure: Boolean, params: HashMap<String, String>) = report(isExposure, "close", params)

    fun reportExitGame(isExposure: Boolean, params: HashMap<String, String>) =
        report(isExposure, "exit_game", params)

    fun reportRestart(isExposure: Boolean, params: HashMap<String, String>) =
        report(isExposure, "restart", params)

    fun reportPip(isExposure: Boolean, params: HashMap<String, String>) = report(isExposure, "pip", params)

    fun reportPipStatus(isExposure: Boolean, opened: Boolean, params: HashMap<String, String>) =
        report(isExposure, "pip_switch", params, if (opened) "1" else "0")

    fun reportClarity(isExposure: Boolean, clarity: String, params: HashMap<String, String>) =
        report(isExposure, "clarity", params, clarity)

    fun reportFloatBall(isExposure: Boolean, value: String, params: HashMap<String, String>) =
        report(isExposure, "float_ball", params, value)

    fun reportHideFloatBall(isExposure: Boolean, hide: Boolean, params: HashMap<String, String>) =
        report(isExposure, "hide_float_ball", params, if (hide) "1" else "0")

    fun reportDelay(isExposure: Boolean, delay: String, params: HashMap<String, String>) =
        report(isExposure, "delay", params, delay)

    /** The add-shortcut button is reported under its label, as the control page reports its click. */
    fun reportAddButton(isExposure: Boolean, label: String, params: HashMap<String, String>) =
        report(isExposure, label, params)

    private fun report(isExposure: Boolean, modId: String, params: HashMap<String, String>, value: String? = null) {
        if (value != null) {
            params["value"] = value
        }
        ReportManager.reportModelEvent(isExposure, modId, params)
    }
}
