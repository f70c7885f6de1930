/*
 * Top-level remote download-limit config, filled by Gson through the serialized names; the private
 * setters leave Kotlin callers read-only. Fields stay false or null when absent from the JSON.
 * BaseSpeedCalculator reads enableApkPriority, and configForCgPlatform maps string keys to
 * per-platform rules.
 */
package com.tencent.assistant.cloudgame.core.speedlimit.calculator

import com.google.gson.annotations.SerializedName

class LimitDownloadRemoteConfigAll {
    @SerializedName("configTag")
    var configTag: String? = null
        private set

    @SerializedName("useRemoteConfig")
    var useRemoteConfig: Boolean = false
        private set

    @SerializedName("enableApkPriority")
    var enableApkPriority: Boolean = false
        private set

    @SerializedName("configForCgPlatform")
    var configForCgPlatform: Map<String, LimitDownloadRemoteConfig>? = null
        private set

    override fun toString(): String {
        return "LimitDownloadRemoteConfigAll: configTag:$configTag, useRemoteConfig:$useRemoteConfig, configForCgPlatform:$configForCgPlatform"

    }
}
