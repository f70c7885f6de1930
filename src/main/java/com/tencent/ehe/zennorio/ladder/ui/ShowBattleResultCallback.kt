/*
 * Applies a challenge settlement response to a finished battle. It sets resultData.buttonTexts
 * through getButtonList and stores a settlement model on gameModel. A null or empty map, or one
 * without "rsp", counts as no settlement. A parsed settlement that fails
 * isChallengeSettlementValid is handled the same way, except that it keeps its tipPopup.
 */
package com.tencent.ehe.zennorio.ladder.ui

import com.google.gson.Gson
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData
import com.tencent.ehe.zennorio.ladder.model.ChallengeSettlementModel
import com.tencent.ehe.utils.AALogUtil
import util.StringUtils
import util.ToastUtils
import util.UiHandler

class ShowBattleResultCallback constructor(
    private val resultData: BattleResultData,
    private val ladderBattleUI: LadderBattleUI
) : Function1<Map<*, *>?, Unit> {
    override fun invoke(data: Map<*, *>?) {
        // In this case settlementInfo is still set, to an empty ChallengeSettlementModel rather
        // than null, and null goes to getButtonList.
        if (data == null || data.isEmpty() || !data.containsKey("rsp")) {
            AALogUtil.info("LadderBattleUI", "challengeSettlement, data is empty")
            resultData.buttonTexts = ladderBattleUI.getButtonList(resultData.isPass, null)
            ladderBattleUI.gameModel.settlementInfo = ChallengeSettlementModel()
        } else {
            val gson = Gson()
            val jsonStr = StringUtils.asString(data["rsp"])
            AALogUtil.info(
                "LadderBattleUI",
                "challengeSettlement, isMainThread: ${UiHandler.isMainThread()}, jsonStr = $jsonStr"
            )
            val settlement: ChallengeSettlementModel =
                gson.fromJson(jsonStr, ChallengeSettlementModel::class.java)
            // The toast appears whenever errMsg is non-empty, whether or not the settlement later
            // passes validation.
            if (settlement.tipPopup != null && settlement.tipPopup?.errMsg?.isNotEmpty() == true) {
                ToastUtils.show(ladderBattleUI.activity, settlement.tipPopup?.errMsg)
            }
            // Only a valid settlement is stored whole and passed to getButtonList.
            if (ladderBattleUI.gameModel.isChallengeSettlementValid(settlement)) {
                resultData.buttonTexts =
                    ladderBattleUI.getButtonList(resultData.isPass, settlement)
                ladderBattleUI.gameModel.settlementInfo = settlement
            } else {
                // An invalid settlement falls back to the default buttons, and only its tipPopup
                // is carried into the stored model.
                resultData.buttonTexts = ladderBattleUI.getButtonList(resultData.isPass, null)
                ladderBattleUI.gameModel.settlementInfo =
                    ChallengeSettlementModel(tipPopup = settlement.tipPopup)
            }
        }
    }

}
