/*
 * Feed item model for a recently played list: initValue copies the payload title and passes the
 * whole game list to GameInfoModel.newGameModelList, which does each game's conversion.
 */
package com.tencent.ehe.model.feed;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.ehe.model.GameInfoModel;
import com.tencent.trpcprotocol.ehe.game_service.game_feed.GameFeedPb;

import java.util.List;

public class PlayedItemDataModel extends FeedItemDataBaseModel<GameFeedPb.RecentlyPlayedItemData> {
    @Expose
    String title;

    @Expose
    List<GameInfoModel> games;

    @Override protected void initValue(@NonNull GameFeedPb.RecentlyPlayedItemData value) {
        this.title = value.getTitle();
        this.games = GameInfoModel.newGameModelList(value.getGameListList());
    }
}
