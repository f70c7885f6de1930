/*
 * When the failure view's tool page closes, this clears LadderBattleUI's toolPageView. It then
 * switches audio back on through the app engine's input listener, but only if both exist.
 */
package com.tencent.ehe.zennorio.ladder.ui

import app.AppContext
import com.tencent.assistant.cloudgame.api.engine.ICGEngine
import com.tencent.ehe.utils.AALogUtil
import listener.OnPageCloseListener

class FailToolCloseListener(private val ladderBattleUI: LadderBattleUI) : OnPageCloseListener {
    override fun onClose() {
        AALogUtil.info("LadderBattleUI", "failView, toolPage close")
        ladderBattleUI.toolPageView = null
        val engine: ICGEngine? = AppContext.getInstance().engine
        engine?.inputListener?.switchOnAudio(true)
    }
}
