/*
 * Fills a feed item model from a protobuf ad card item, keeping only its ad type.
 */
package com.tencent.ehe.model.feed

import com.google.gson.annotations.Expose
import com.tencent.trpcprotocol.ehe.game_service.game_feed.GameFeedPb

class AdCardItemDataModel : FeedItemDataBaseModel<GameFeedPb.AdCardItemData>() {
    @Expose
    var adType: Int = 0

    override fun initValue(itemData: GameFeedPb.AdCardItemData) {
        // Stores the enum's numeric protobuf value rather than the enum itself.
        this.adType = itemData.adType.number
    }
}
