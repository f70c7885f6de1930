package com.tencent.ehe.zennorio

import android.view.ViewGroup
import trial.battle.BattleSession
import battle.BattleVideoCallBack
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData

/**
 * Passed to the endgame config as its trail video. Every method does nothing, and loadVideoInto
 * always returns false without touching the container or calling the callback.
 */
internal class EndgameTrailVideo : BattleSession {
    override fun init() {
    }

    override fun prepare() {
    }

    override fun toggleBackground(set: Boolean) {
    }

    override fun loadVideoInto(
        viewContainer: ViewGroup,
        videoUrl: String,
        videoCallBack: BattleVideoCallBack
    ): Boolean {
        return false
    }

    override fun resetView(viewContainer: ViewGroup) {
    }

    override fun stop() {
    }

    override fun playBgm(audioUrl: String, mute: Boolean) {
    }

    override fun loadVideo(backgroundVideoContainer: ViewGroup, videoUrl: String) {
    }

    override fun releaseVideo(viewContainer: ViewGroup) {
    }

    override fun setLoadingMedia(show: Boolean, coverImageUrl: String) {
    }

    override fun playVideo(
        viewContainer: ViewGroup,
        curBattleResult: BattleResultData
    ) {
    }

    override fun playVideo(videoContainer: ViewGroup, videoUrl: String) {
    }

    override fun setTeachingVideo(isWin: Boolean, coverImageUrl: String) {
    }
}
