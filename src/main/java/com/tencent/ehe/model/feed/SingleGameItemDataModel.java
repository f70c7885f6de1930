/*
 * Maps a single-game feed payload into one game model plus recommendation tag and description
 * strings, all exposed to Gson. initValue sets the three fields in one pass with no checks of its
 * own.
 */
package com.tencent.ehe.model.feed;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.ehe.model.GameInfoModel;
import com.tencent.trpcprotocol.ehe.game_service.game_feed.GameFeedPb;

import java.util.List;

public class SingleGameItemDataModel extends FeedItemDataBaseModel<GameFeedPb.GameSingleItemData> {
    @Expose
    List<String> tags;

    @Expose
    List<String> descriptions;

    @Expose
    GameInfoModel game;

    /**
     * game may be null; tags and descriptions are taken from the payload as they are.
     */
    @Override protected void initValue(@NonNull GameFeedPb.GameSingleItemData value) {
        this.game = GameInfoModel.newGameInfoModel(value.getGame());
        this.tags = value.getRecommendTagList();
        // descriptions comes from the recommend-desc list of the payload.
        this.descriptions = value.getRecommendDescList();
    }
}
