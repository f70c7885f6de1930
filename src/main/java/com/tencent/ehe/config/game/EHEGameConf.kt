/*
 * Holds one game's string-valued display settings from personalise conf JSON.
 */
package com.tencent.ehe.config.game

data class EHEGameConf(
    val gamingHeightTopRate: String? = null,
    val gamingShowCountDown: String? = null,
    val gamingWidthLeftRate: String? = null,
)
