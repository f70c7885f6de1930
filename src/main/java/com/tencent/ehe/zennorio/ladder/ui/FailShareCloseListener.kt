/*
 * When the failure view's share page closes, this clears LadderBattleUI's sharePageView.
 */
package com.tencent.ehe.zennorio.ladder.ui

import com.tencent.ehe.utils.AALogUtil
import listener.OnPageCloseListener

class FailShareCloseListener(private val ladderBattleUI: LadderBattleUI) : OnPageCloseListener {
    override fun onClose() {
        AALogUtil.info("LadderBattleUI", "failView, sharePage close")
        ladderBattleUI.sharePageView = null
    }
}
