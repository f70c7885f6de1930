package com.tencent.ehe.zennorio

import android.view.ViewGroup
import trial.battle.BattleSession
import battle.BattleVideoCallBack
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData

/**
 * Passed to the endgame config as its trail video. Every method does nothing, and startVideo
 * always returns false without touching the container or calling the callback.
 */
internal class EndgameTrailVideo : BattleSession {
    override fun release() {
    }

    override fun setMuted(set: Boolean) {
    }

    override fun startVideo(
        viewContainer: ViewGroup,
        videoUrl: String,
        videoCallBack: BattleVideoCallBack
    ): Boolean {
        return false
    }

    override fun onContainerAttached(viewContainer: ViewGroup) {
    }

    override fun stop() {
    }

    override fun playAudio(audioUrl: String, mute: Boolean) {
    }

    override fun playBackgroundVideo(backgroundVideoContainer: ViewGroup, videoUrl: String) {
    }

    override fun clearContainer(viewContainer: ViewGroup) {
    }

    override fun showCoverImage(show: Boolean, coverImageUrl: String) {
    }

    override fun showResult(
        viewContainer: ViewGroup,
        curBattleResult: BattleResultData
    ) {
    }

    override fun playVideo(videoContainer: ViewGroup, videoUrl: String) {
    }

    override fun showCover(isWin: Boolean, coverImageUrl: String) {
    }
}
