/*
 * Feed item model for a single search result that wraps one game model built from the payload.
 */
package com.tencent.ehe.model.feed;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.ehe.model.GameInfoModel;
import com.tencent.trpcprotocol.ehe.game_service.game_feed.GameFeedPb;

public class SearchSingleGameItemDataModel extends FeedItemDataBaseModel<GameFeedPb.SearchGameSingleItemData> {
    public SearchSingleGameItemDataModel() {
        super();
    }

    @Expose
    GameInfoModel game;

    @Override protected void initValue(@NonNull GameFeedPb.SearchGameSingleItemData value) {
        // The converted model is stored without a null check, so game is null whenever
        // newGameInfoModel returns null.
        this.game = GameInfoModel.newGameInfoModel(value.getGame());
    }
}
