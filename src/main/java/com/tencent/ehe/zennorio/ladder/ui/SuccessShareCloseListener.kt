/*
 * When the success view's share page closes, this clears LadderBattleUI's sharePageView.
 */
package com.tencent.ehe.zennorio.ladder.ui

import com.tencent.ehe.utils.AALogUtil
import listener.OnPageCloseListener

class SuccessShareCloseListener(private val ladderBattleUI: LadderBattleUI) : OnPageCloseListener {
    override fun onClose() {
        AALogUtil.info("LadderBattleUI", "successView, sharePage close")
        ladderBattleUI.sharePageView = null
    }
}
