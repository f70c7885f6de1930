/*
 * Sends one analytics event per mini-game load step, carrying the step number as text and the game
 * id.
 */
package com.tencent.ehe.service.miniprogram

import report.EventReporter

object MiniGameLoadReporter {

    fun reportLoadStep(step: Int, gameId: String) {
        val params = hashMapOf<String, String>()
        params["step_value"] = step.toString()
        params["minigame_id"] = gameId
        EventReporter.reportEvent("mini_game_load_event", params, null)
    }
}
