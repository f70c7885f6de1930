package com.tencent.assistant.cloudgame.privelin.sr

import com.google.gson.annotations.SerializedName

/**
 * 阵列个性化超分策略
 * */
data class MatrixSRStrategy(
    //pkg name of the game
    //游戏包名
    @SerializedName("pkg_name")
    val pkgName: String,

    //strategy type, see FSR_STRATEGY_*
    //策略 0/1/2 对应 none / 码率不变 / 码率降低
    @SerializedName("strategy")
    val strategy: Int = FSR_STRATEGY_NONE,

    //down sample bitrate scale
    //码率降低系数
    @SerializedName("bitrate_scale")
    val bitrateScale: Float = 1.0f
) {
    /**
     * Only strategies 1 and 2 turn FSR on. Strategy 0, and any unrecognised value from the server,
     * leave it off.
     */
    fun enableFsr(): Boolean {
        return strategy == FSR_STRATEGY_KEEP_BITRATE || strategy == FSR_STRATEGY_GUARANTEED_COST
    }
}
