/*
 * Holds a game's rank position and rank type, converted from the protobuf OpsRankTag.
 */
package com.tencent.ehe.model

import com.google.gson.annotations.Expose
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb

data class GameRankTag(@Expose var gamePosition: Int, @Expose var rankType: Int) : IDataModel {
    companion object {
        fun from(tag: GameInfoPb.OpsRankTag?): GameRankTag? {
            tag ?: return null
            // A null tag gives null. rankType is stored as the enum's number, not as the enum
            // itself.
            return GameRankTag(tag.gamePosition, tag.rankType.number)
        }
    }
}
