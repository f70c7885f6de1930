package lantevik

import app.datareport.ReportManager

/**
 * Reports of the game assistant: its entry in the settings panel, its panel and its main switch.
 */
object AssistantPanelHelper {
    private const val MODULE_PANEL = "game_helper_setting"

    fun buildReportParams(open: Boolean): Map<String, String> =
        mapOf("game_helper_status" to if (open) "1" else "0")

    fun reportPanelToggleEvent(isExposure: Boolean, open: Boolean) {
        ReportManager.reportElementEvent(isExposure, MODULE_PANEL, "game_helper_switch", buildReportParams(open))
    }

    fun reportPanelShow() {
        ReportManager.reportModelEvent(true, MODULE_PANEL, buildReportParams(LanteVikConfigManager.config?.isMainEnable == true))
    }

    fun reportEntryClick() {
        ReportManager.reportElementEvent(false, "cloud_game_setting", "game_helper_entry",
            buildReportParams(LanteVikConfigManager.config?.isMainEnable == true))
    }
}
