package com.tencent.assistant.cloudgame.core.speedlimit.calculator

/**
 * Sets no limit of its own, so the limit the game started with stays while it plays.
 */
class DefaultDownloadSpeedCalculator : BaseSpeedCalculator() {
    override fun getType(): String = "DEFAULT"
}
