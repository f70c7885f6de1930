/*
 * One per-platform rule read from remote JSON by Gson field names. It says which games the rule
 * covers, which speed strategy to use and any custom string parameters.
 */
package com.tencent.assistant.cloudgame.core.speedlimit.calculator

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class LimitDownloadRemoteConfig {

    /**
     * 表示是否所有云游戏都执行该策略
     */
    @SerializedName("isAllGames")
    private var allGames: Boolean = false

    /**
     * 当 isAllGames 为 false 时，表示需要执行该策略的云游戏包名
     */
    @SerializedName("applyGames")
    private var applyGames: List<String>? = null

    /**
     * 限速策略：不限速/动态限速(最小值是5KB/s，CG提供的有效码率水位不足的话，用最小值屏蔽下载)
     */
    @SerializedName("speedType")
    @JvmField
    var speedType: String? = null

    /**
     * 用于存储自定义参数
     */
    @SerializedName("paramMap")
    var paramMap: Map<String, String>? = null
        private set

    /**
     * Returns true for every package when allGames is set. Otherwise it checks membership in
     * applyGames, and a missing list gives false.
     */
    fun appliesTo(gamePkg: String?): Boolean {
        if (allGames) return true
        return applyGames?.contains(gamePkg) ?: false;
    }

    override fun toString(): String {
        return "LimitDownloadRemoteConfig{" +
                "isAllGames=" + allGames +
                ", applyGames=" + applyGames +
                ", speedType=" + speedType +
                ", paramMap=" + paramMap +
                '}'
    }
}
