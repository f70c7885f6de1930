/*
 * Maps a nullable integer code to its post type. A null code, or one that matches no constant,
 * falls back to RECOMMENT_FEED_FIRST.
 */
package com.tencent.ehe.ad.nativeAd

enum class EHENativeAdPostType(val type: Int) {
    RECOMMENT_FEED_FIRST(0),
    RECOMMENT_FEEED_OTHER(1),
    CLOUD_GAME_AD(2);

    companion object {
        fun fromType(integer: Int?): EHENativeAdPostType {
            integer ?: return RECOMMENT_FEED_FIRST
            values().forEach {
                if (it.type == integer) {
                    return it
                }
            }
            return RECOMMENT_FEED_FIRST
        }
    }

}
