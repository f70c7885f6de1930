/*
 * Holds one game entry's identity and caches the challenge data pushed in for it: challenge info
 * in either of two model forms, and a settlement result. The async getters answer at once when
 * matching data is cached; otherwise they park the observer, and the next matching setter answers
 * it once and drops it. Each accessor tries the ext model first, falls back to the web model, and
 * reads only a model that passes the validity checks against entranceId and packageName. clearAll
 * and clearSettlement empty the caches, and the time and Steam checks combine extraParams flags
 * with manager lookups.
 */
package com.tencent.ehe.zennorio.model

import android.os.Parcelable

import com.tencent.ehe.zennorio.ladder.model.ChallengeInfoExtModel
import com.tencent.ehe.zennorio.ladder.model.ChallengeLevelModel
import com.tencent.ehe.zennorio.ladder.model.ChallengeSettlementModel
import com.tencent.ehe.zennorio.ladder.model.GetChallengeInfoForWebModel
import com.tencent.ehe.zennorio.timelimit.EHECGTimeLimitManager
import com.tencent.ehe.utils.AALogUtil

import kotlinx.parcelize.Parcelize

import vh.ChallengeGuard
import vh.ChallengeObserver

import zennorio.lefttime.ZennoRioLeftTimeManager

@Parcelize
data class ZennoRioModel(var entranceId: Int, val packageName: String, var gameName: String, val gameType: Int, val direction: Int, var extraParams: Map<String, String>? = null) : Parcelable {
    companion object {
        const val TAG = "ZennoRioModel"
    }

    /**
     * Properties declared in the class body are outside the primary constructor, so Parcelize does
     * not write them and data-class equals and copy ignore them; an instance restored from a
     * Parcel starts with these defaults.
     */
    var appId = ""
    var gameId = ""

    /**
     * Only one pending observer is kept per kind, so a second request made before the setter runs
     * replaces the first, and the first is never called.
     */
    private var ladderInfoObserver: ChallengeObserver? = null
    private var challengeSettlementObserver: ChallengeObserver? = null

    private var challengeInfoExtModel: ChallengeInfoExtModel? = null
    private var getChallengeInfoForWebModel: GetChallengeInfoForWebModel? = null
    private var challengeSettlementModel: ChallengeSettlementModel? = null

    var cgLoginType = 0

    var appChannel = ""    //应用渠道号
    var landaliaIp = ""
    /**
     * Milliseconds taken at construction; hasHelpWhileGaming divides it by 1000 before comparing
     * it with helpLastUnlockRoundTime.
     */
    var enterTime: Long = System.currentTimeMillis()
    var midGameingTime = 0 //大厅游戏时长
    private fun getHelpLastUnlockRoundTime(): Int {
        // Without a settlement result, the help getters report 0, while getStarNum reports 1.
        return challengeSettlementModel?.result?.helpLastUnlockRoundTime ?: 0
    }

    fun getHelpLastUnlockRound(): Int {
        return challengeSettlementModel?.result?.helpLastUnlockRound ?: 0
    }

    fun getStarNum(): Int {
        return challengeSettlementModel?.result?.starNum?:1
    }

    /**
     * 判断是否是助玩态，正在玩大厅游戏，助玩中进入的那一轮，后续继续玩也是助玩态
     */
    fun hasHelpWhileGaming(): Boolean {
        AALogUtil.info(TAG, "hasHelpWhileGaming, isHelp = ${ChallengeGuard.isHelpChallenge(this)}" +
                "getHelpLastUnlockRoundTime() = ${getHelpLastUnlockRoundTime()}, enterTime = ${enterTime / 1000}," +
                " getHelpLastUnlockRound = ${getHelpLastUnlockRound()}")
        // All three must hold, for example enterTime 5,000,500 ms becomes 5,000, so a
        // helpLastUnlockRoundTime of 5,001 passes but 5,000 does not, and the help round must be
        // above 0.
        return !ChallengeGuard.isHelpChallenge(this)
                && getHelpLastUnlockRoundTime() > enterTime / 1000
                && getHelpLastUnlockRound() > 0
    }

    /**
     * Parked observers are dropped without being called, so anyone waiting on them gets no answer.
     */
    fun clearAll() {
        AALogUtil.error(TAG, "clearAll")
        ladderInfoObserver = null
        challengeSettlementObserver = null
        challengeInfoExtModel = null
        getChallengeInfoForWebModel = null
        challengeSettlementModel = null
    }

    fun clearSettlement() {
        challengeSettlementModel = null
        challengeSettlementObserver = null
    }

    fun getActivityId(): String? {
        // A valid ext model always wins, even when a valid web model is also cached; with neither
        // valid the result is null.
        return when {
            isChallengeInfoValid(challengeInfoExtModel) -> {
                challengeInfoExtModel?.challengeInfo?.midGame?.activityId
            }
            isChallengeInfoValid(getChallengeInfoForWebModel) -> {
                getChallengeInfoForWebModel?.midGame?.activityId
            }
            else -> null
        }
    }

    fun getAppIcon(): String? {
        return when {
            isChallengeInfoValid(challengeInfoExtModel) -> {
                challengeInfoExtModel?.challengeInfo?.midGame?.midgameInfos?.appIcon
            }
            isChallengeInfoValid(getChallengeInfoForWebModel) -> {
                getChallengeInfoForWebModel?.midGame?.midgameInfos?.appIcon
            }
            else -> null
        }
    }

    fun getAppName(): String? {
        return when {
            isChallengeInfoValid(challengeInfoExtModel) -> {
                challengeInfoExtModel?.challengeInfo?.midGame?.midgameInfos?.appName
            }
            isChallengeInfoValid(getChallengeInfoForWebModel) -> {
                getChallengeInfoForWebModel?.midGame?.midgameInfos?.appName
            }
            else -> null
        }
    }

    /**
     * Checks run in order: a disabled challenge answers true immediately; a self challenge answers
     * from a cached ext model, and a help challenge answers from a cached web model with its popup
     * error message. A self challenge holding only a web model, or the reverse, falls through and
     * parks the observer.
     */
    fun getChallengeInfoModelAsync(observer: ChallengeObserver) {
        if (!ChallengeGuard.isChallengeEnabled(this)) {
            observer.onResult(true, "")
            return
        }
        if (ChallengeGuard.isSelfChallenge(this) && challengeInfoExtModel != null) {
            observer.onResult(isChallengeInfoValid(challengeInfoExtModel), "")
            return
        }
        if (ChallengeGuard.isHelpChallenge(this) && getChallengeInfoForWebModel != null) {
            observer.onResult(isChallengeInfoValid(getChallengeInfoForWebModel), getChallengeInfoForWebModel?.tipPopup?.errMsg)
            return
        }
        ladderInfoObserver = observer
    }

    fun getChallengeLevelList(): List<ChallengeLevelModel>? {
        return when {
            isChallengeInfoValid(challengeInfoExtModel) -> {
                // The validity check has already returned false for a null model, so this non-null
                // assertion cannot throw here.
                challengeInfoExtModel!!.challengeInfo?.challengeLevel
            }
            isChallengeInfoValid(getChallengeInfoForWebModel) -> {
                getChallengeInfoForWebModel!!.challengeLevel
            }
            else -> null
        }
    }

    fun getChallengeNum(): Int {
        return when {
            isChallengeInfoValid(challengeInfoExtModel) -> {
                challengeInfoExtModel!!.challengeInfo?.challengeNum ?: 0
            }
            isChallengeInfoValid(getChallengeInfoForWebModel) -> {
                // The web model's challengeNum is read directly, while the ext path falls back to
                // 0 when challengeInfo is null.
                getChallengeInfoForWebModel!!.challengeNum
            }
            else -> 0
        }
    }

    /**
     * Unlike the info request, this does not depend on whether the challenge is a self or help
     * challenge; any cached settlement answers, valid or not.
     */
    fun getChallengeSettlementModelAsync(observer: ChallengeObserver) {
        if (!ChallengeGuard.isChallengeEnabled(this)) {
            observer.onResult(true, "")
            return
        }
        if (challengeSettlementModel != null) {
            observer.onResult(
                isChallengeSettlementValid(challengeSettlementModel),
                challengeSettlementModel?.tipPopup?.errMsg
            )
            return
        }
        challengeSettlementObserver = observer
    }

    fun getMidGameId(): Int {
        return when {
            isChallengeInfoValid(challengeInfoExtModel) -> {
                challengeInfoExtModel!!.challengeInfo?.midGame?.midgameInfos?.midgameId ?: 0
            }
            isChallengeInfoValid(getChallengeInfoForWebModel) -> {
                getChallengeInfoForWebModel!!.midGame?.midgameInfos?.midgameId ?: 0
            }
            else -> 0
        }
    }

    fun getPeriodNum(): String {
        return when {
            isChallengeInfoValid(challengeInfoExtModel) -> {
                challengeInfoExtModel!!.periodNum ?: ""
            }
            isChallengeInfoValid(getChallengeInfoForWebModel) -> {
                getChallengeInfoForWebModel!!.periodNum
            }
            else -> ""
        }
    }

    /**
     * Only the ext model is consulted; when it is invalid the result is an empty string rather
     * than null.
     */
    fun getShareUrl(): String? {
        return when {
            isChallengeInfoValid(challengeInfoExtModel) -> {
                challengeInfoExtModel?.challengeInfo?.challengeShareUrl
            }
            else -> ""
        }
    }

    fun hasChallengeShareInfo(): Boolean {
        return when {
            isChallengeInfoValid(challengeInfoExtModel) -> {
                val challengeShare = challengeInfoExtModel?.challengeInfo?.challengeShareUrl

                // A valid model with a null or empty share URL gives false.
                challengeShare?.isNotEmpty() ?: false
            } else -> {
                AALogUtil.error(TAG, "challengeInfoExtModel is invalid")
                false
            }
        }
    }

    fun hasNextGame(settlementModel: ChallengeSettlementModel): Boolean {
        // For example, latestUnlockedRound 3 against challengeNum 2 gives true outside a help
        // challenge; a null result counts as round 0.
        return (settlementModel.result?.latestUnlockedRound ?: 0) > getChallengeNum()
                && !ChallengeGuard.isHelpChallenge(this)
    }

    fun hasRoundPass(): Boolean {
        return if (isChallengeInfoValid(challengeInfoExtModel)) {
            challengeInfoExtModel?.challengeInfo?.isRoundPass ?: false
        } else {
            false
        }
    }

    fun hasToolsAndHasNotPassed(settlementModel: ChallengeSettlementModel): Boolean {
        return if (settlementModel.result != null) {
            val hasTools = !settlementModel.toolInfo?.tools.isNullOrEmpty()
            // The player has not passed when sitting at or beyond the latest unlocked round
            // without a pass, for example round 2 with latest 2 and isRoundPass false, which with
            // any tool gives true.
            val notPassed = settlementModel.result!!.round >= settlementModel.result!!.latestUnlockedRound
                    && !settlementModel.result!!.isRoundPass
            hasTools && notPassed
        } else {
            false
        }
    }

    /**
     * Valid only when the nested midgame info exists, its midgameId equals entranceId, its pkgName
     * equals packageName, and the level list is non-empty.
     */
    fun isChallengeInfoValid(model: ChallengeInfoExtModel?): Boolean {
        if (model == null) {
            return false
        }
        val info = model.challengeInfo
        val midgame = info?.midGame
        val midgameInfo = midgame?.midgameInfos
        val valid = info != null && midgame != null && midgameInfo != null && midgameInfo.midgameId == entranceId
        return valid && model.challengeInfo!!.midGame!!.midgameInfos!!.pkgName == packageName
                && !model.challengeInfo!!.challengeLevel.isNullOrEmpty()
    }

    /**
     * 非 gameType=2 的游戏不消耗时间；gameType=2 时满足 extraParams?.get("nonConsumableTime")
     * == "1" 或 EHECGTimeLimitManager 判定为不消耗时间时返回 true。
     */
    fun nonConsumableTime(): Boolean {
        if (gameType == 2) {
            // When left time cannot be shown, the result is true before extraParams or the
            // time-limit manager are consulted.
            if (!ZennoRioLeftTimeManager.getInstance().isSupportShowLeftTime) {
                AALogUtil.info(TAG,"idle time")
                return true
            }
            return extraParams?.get("nonConsumableTime") == "1" ||
                EHECGTimeLimitManager.nonConsumableTime(entranceId)
        }
        // Every gameType other than 2 reaches this line.
        return true
    }
    fun setChallengeInfo(challengeInfoExtModel: ChallengeInfoExtModel) {
        // The model is stored before the observer runs, so the callback can already read it
        // through the accessors.
        this.challengeInfoExtModel = challengeInfoExtModel
        // Any parked observer is answered here, even one parked while waiting for a web model;
        // this form always passes an empty message.
        ladderInfoObserver?.onResult(isChallengeInfoValid(challengeInfoExtModel), "")
        ladderInfoObserver = null
    }

    fun setSettlementInfo(challengeSettlementModel: ChallengeSettlementModel) {
        this.challengeSettlementModel = challengeSettlementModel
        // The answer reflects the validity of this settlement, and the observer is then cleared so
        // it fires only once.
        challengeSettlementObserver?.onResult(isChallengeSettlementValid(challengeSettlementModel),
            challengeSettlementModel.tipPopup?.errMsg)
        challengeSettlementObserver = null
    }

    fun isChallengeInfoValid(model: GetChallengeInfoForWebModel?): Boolean {
        if (model == null) {
            return false
        }
        val midgame = model.midGame
        val midgameInfo = midgame?.midgameInfos
        // Unlike the ext overload, the midGame and level list are read from the top level of the
        // web model.
        val valid = midgame != null && midgameInfo != null && midgameInfo.midgameId == entranceId
        return valid && model.midGame!!.midgameInfos!!.pkgName == packageName
                && !model.challengeLevel.isNullOrEmpty()
    }

    fun setChallengeInfo(getChallengeInfoForWebModel: GetChallengeInfoForWebModel) {
        this.getChallengeInfoForWebModel = getChallengeInfoForWebModel
        // The answer carries the model's popup error message, which may be null.
        ladderInfoObserver?.onResult(isChallengeInfoValid(getChallengeInfoForWebModel),
            getChallengeInfoForWebModel.tipPopup?.errMsg)
        ladderInfoObserver = null
    }

    fun isChallengeSettlementValid(model: ChallengeSettlementModel?): Boolean {
        // Only the midgameId is compared with entranceId; the package name is not checked for
        // settlements.
        return model != null && model.result != null && model.result!!.midgameId == entranceId
    }

    /**
     * extraParams?.get("isSteam") == "1" 或 EHECGTimeLimitManager 判定为 steam 游戏时返回 true。
     */
    fun isSteam(): Boolean {
        return extraParams?.get("isSteam") == "1" ||
                EHECGTimeLimitManager.isSteamGame(packageName)
    }

    fun setHasRoundPass(hasRoundPass: Boolean) {
        // This is a no-op when no ext model or challenge info is cached; the web model has no such
        // flag to update.
        challengeInfoExtModel?.challengeInfo?.isRoundPass = hasRoundPass
    }

}
