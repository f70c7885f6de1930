/*
 * Keeps process-wide reward video state: the award count, a pending JS reply callback and one
 * random token per key. onGameStart resets the count and queries it again, onUserAction completes
 * the pending ask, and consumeVideoAward replaces the count with the server's reply.
 */
package com.tencent.ehe.service.reward

import com.tencent.ehe.utils.AALogUtil
import app.support.SupportReporter
import java.util.UUID

object RewardVideoManager {

    private var videoAwardCount = 0

    private var callback: ((Boolean) -> Unit)? = null

    private val userTokens = mutableMapOf<String, String>()

    @JvmStatic
    fun onGameStart(game: String) {
        videoAwardCount = 0

        // Query video award count.
        QueryRewardVideoCountService().query {
            AALogUtil.info("RewardVideo", "the video award count is $it")
            videoAwardCount = it
        }

        /** Report support. */
        SupportReporter.reportSupport(game)
    }

    fun onUserAction(agree: Boolean) {
        AALogUtil.debug("RewardVideo", "the user do action, agree is $agree")
        // Reports true only when the user agreed and at least one award is counted. With no
        // callback set, the action is dropped.
        callback?.invoke(agree && videoAwardCount > 0)
    }

    /**
     * A token is created once per key and then reused, so the trace given by the ask call matches
     * the later consume check.
     */
    fun getOrCreateToken(game: String): String {
        return if (userTokens.containsKey(game)) {
            userTokens[game] ?: ""
        } else {
            val token = UUID.randomUUID().toString()
            userTokens[game] = token
            token
        }
    }

    fun getVideoAwardCount(): Int {
        return videoAwardCount
    }

    fun hasVideoAward(): Boolean {
        return videoAwardCount > 0
    }

    fun consumeVideoAward(game: String) {
        ApplyVideoAwardService(game)
            .apply {
                videoAwardCount = it
            }
    }

    fun setCallback(callback: ((Boolean) -> Unit)?) {
        this.callback = callback
    }
}
