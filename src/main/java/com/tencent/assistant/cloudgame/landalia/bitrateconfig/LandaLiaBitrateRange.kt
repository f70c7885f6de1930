/*
 * Resolves the minimum and maximum bitrate for a codec and definition, reading the per-codec range
 * from the current GameSession's train detail and falling back to fixed per-definition defaults.
 * getMinBitrate and getMaxBitrate first pick the H265 or H264 block, then the definition's entry.
 * A null anywhere along that path drops to the matching default getter. AUTO never reads server
 * data.
 */
package com.tencent.assistant.cloudgame.landalia.bitrateconfig

import app.zennorio.linker.GameSession
import com.tencent.assistant.zennorio.api.bean.Definition
import com.tencent.assistant.zennorio.api.bean.LandaLiaTrainInfoMessage
import kotlin.jvm.JvmStatic

/**
 * 获取metahub训练信息中下发的码率范围，未下发时使用默认值
 */
object LandaLiaBitrateRange {

    /**
     * 各清晰度的默认码率范围
     */
    private const val DEFAULT_SD_MIN_BITRATE = 1

    private const val DEFAULT_SD_MAX_BITRATE = 3

    private const val DEFAULT_HD_MIN_BITRATE = 1

    private const val DEFAULT_HD_MAX_BITRATE = 4

    private const val DEFAULT_FHD_MIN_BITRATE = 2

    private const val DEFAULT_FHD_MAX_BITRATE = 5

    /**
     * The AUTO constants are read only by getMinBitrate and getMaxBitrate; the default getters
     * return the equal SD and FHD constants instead.
     */
    private const val DEFAULT_AUTO_MIN_BITRATE = 1

    private const val DEFAULT_AUTO_MAX_BITRATE = 5

    /**
     * Returns null when the session has no train detail, train message or bitrate config; every
     * codec other than H265 uses the H264 block.
     */
    private fun getBitrateConfigFromServer(codecEnum: LandaLiaTrainInfoMessage.CodecEnum): LandaLiaTrainInfoMessage.BitrateConfig.BitrateRangeOfDefinition? {
        val bitrateConfig = GameSession.getInstance().trainDetail?.landaLiaTrainInfoMessage?.bitrateConfig
            ?: return null

        return when (codecEnum) {
            LandaLiaTrainInfoMessage.CodecEnum.H265 -> {
                bitrateConfig.h265Bitrate
            }
            else -> {
                bitrateConfig.h264Bitrate
            }
        }
    }

    @JvmStatic
    fun getMinBitrate(codecEnum: LandaLiaTrainInfoMessage.CodecEnum, definition: Definition): Int {
        // A null config or a missing sd/hd/fhd entry falls through the elvis to
        // getDefaultMinBitrate; getMin is handed that definition's default, e.g. 2 for FHD.
        return getBitrateConfigFromServer(codecEnum)?.run {
            when (definition) {
                Definition.SD -> {
                    this.sd?.getMin(DEFAULT_SD_MIN_BITRATE)
                }
                Definition.HD -> {
                    this.hd?.getMin(DEFAULT_HD_MIN_BITRATE)
                }
                Definition.FHD -> {
                    this.fhd?.getMin(DEFAULT_FHD_MIN_BITRATE)
                }
                // AUTO yields 1 even when a server config is present.
                Definition.AUTO -> {
                    DEFAULT_AUTO_MIN_BITRATE
                }
            }
        } ?: getDefaultMinBitrate(definition)
    }

    @JvmStatic
    fun getMaxBitrate(codecEnum: LandaLiaTrainInfoMessage.CodecEnum, definition: Definition): Int {
        // Same fallback path as getMinBitrate, e.g. HD with no hd entry ends at
        // getDefaultMaxBitrate and yields 4.
        return getBitrateConfigFromServer(codecEnum)?.run {
            when (definition) {
                Definition.SD -> {
                    this.sd?.getMax(DEFAULT_SD_MAX_BITRATE)
                }
                Definition.HD -> {
                    this.hd?.getMax(DEFAULT_HD_MAX_BITRATE)
                }
                Definition.FHD -> {
                    this.fhd?.getMax(DEFAULT_FHD_MAX_BITRATE)
                }
                // AUTO yields 5 even when a server config is present.
                Definition.AUTO -> {
                    DEFAULT_AUTO_MAX_BITRATE
                }
            }
        } ?: getDefaultMaxBitrate(definition)
    }

    @JvmStatic
    fun getDefaultMinBitrate(definition: Definition): Int {
        // The SD constant also serves HD and AUTO, whose default minimums are the same.
        when (definition) {
            Definition.SD, Definition.HD, Definition.AUTO -> {
                return DEFAULT_SD_MIN_BITRATE
            }
            Definition.FHD -> {
                return DEFAULT_FHD_MIN_BITRATE
            }
        }
    }

    @JvmStatic
    fun getDefaultMaxBitrate(definition: Definition): Int {
        // The FHD constant also serves AUTO, whose default maximum is the same.
        when (definition) {
            Definition.SD -> {
                return DEFAULT_SD_MAX_BITRATE
            }
            Definition.HD -> {
                return DEFAULT_HD_MAX_BITRATE
            }
            Definition.FHD, Definition.AUTO -> {
                return DEFAULT_FHD_MAX_BITRATE
            }
        }
    }
}
