@file:JvmName("MatrixSRStrategyKt")

package com.tencent.assistant.cloudgame.privelin.sr

//no sr strategy and bitrate not changed
const val FSR_STRATEGY_NONE = 0

//allow sr and keep client bitrate
const val FSR_STRATEGY_KEEP_BITRATE = 1

//allow sr and down sample client bitrate with MatrixSRStrategy.bitrateScale
const val FSR_STRATEGY_GUARANTEED_COST = 2
