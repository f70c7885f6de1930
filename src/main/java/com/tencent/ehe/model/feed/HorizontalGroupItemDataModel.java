/*
 * Converts a horizontal game-group feed payload into a model that holds its title and a list of
 * game models. Both fields are @Expose fields for Gson, and initValue fills them from the payload.
 */
package com.tencent.ehe.model.feed;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.ehe.model.GameInfoModel;
import com.tencent.assistant.cloudgame.common.utils.ListUtils;
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb;
import com.tencent.trpcprotocol.ehe.game_service.game_feed.GameFeedPb;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its game list from the GameGroupHorizontalItemData payload.
 */
public class HorizontalGroupItemDataModel extends FeedItemDataBaseModel<GameFeedPb.GameGroupHorizontalItemData> {
    @Expose
    String title;

    @Expose
    List<GameInfoModel> games;

    /**
     * games is always replaced with a new list, so an empty payload list leaves an empty list
     * rather than null. Payload games that newGameInfoModel turns into null are skipped.
     */
    @Override protected void initValue(@NonNull GameFeedPb.GameGroupHorizontalItemData value) {
        this.title = value.getTitle();
        games = new ArrayList<>();
        if (!ListUtils.isEmpty(value.getGameListList())) {
            for (GameInfoPb.GameInfo gameListList : value.getGameListList()) {
                GameInfoModel tmp = GameInfoModel.newGameInfoModel(gameListList);
                if (tmp != null) {
                    games.add(tmp);
                }
            }
        }
    }
}
