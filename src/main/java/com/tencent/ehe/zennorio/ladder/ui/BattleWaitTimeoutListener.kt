/*
 * Handles both choices of the battle wait-timeout callback. Exit reports the click and then exits
 * the engine. Retry dismisses the result dialog, reports the click, then asks the engine to retry
 * with null. Both reach the engine through LadderBattleUI's engineRef, whose get() result may be
 * null.
 */
package com.tencent.ehe.zennorio.ladder.ui

import callback.BattleWaitTimeoutCallback
import com.tencent.ehe.utils.AALogUtil
import dialog.BattleResultDialog
import report.ReportManager

class BattleWaitTimeoutListener(private val ladderBattleUI: LadderBattleUI) : BattleWaitTimeoutCallback {
    override fun onExit() {
        AALogUtil.debug("LadderBattleUI", "onBattleWaitTimeOut, exit")
        ReportManager.getInstance().report("challenge_result_timeout_dialog_click", "exit")
        // The report is sent before the engine lookup, so the click is recorded even when
        // engineRef is null or empty.
        val engineRef = ladderBattleUI.engineRef ?: return
        val engine = engineRef.get()
        engine?.exit()
    }

    override fun onRetry() {
        AALogUtil.debug("LadderBattleUI", "onBattleWaitTimeOut, re challenge")
        val dialog: BattleResultDialog? = ladderBattleUI.resultDialog
        // The dialog is dismissed before the report and the retry, and even when no engine is
        // found afterwards.
        dialog?.dismiss()
        ReportManager.getInstance().report("challenge_result_timeout_dialog_click", "retry")
        val engineRef = ladderBattleUI.engineRef ?: return
        val engine = engineRef.get()
        engine?.retry(null)
    }
}
