package vh

import com.tencent.ehe.zennorio.model.ZennoRioModel

/**
 * Which ladder challenge a game was opened for, read from its launch extras: a challenge of the
 * player's own ("challengeNum", the round) or help for another player's ("shareId").
 */
object ChallengeGuard {
    fun isSelfChallenge(model: ZennoRioModel): Boolean = !model.extraParams?.get("challengeNum").isNullOrEmpty()

    fun isHelpChallenge(model: ZennoRioModel): Boolean = !model.extraParams?.get("shareId").isNullOrEmpty()

    fun isChallengeEnabled(model: ZennoRioModel): Boolean = isSelfChallenge(model) || isHelpChallenge(model)
}
