/*
 * Feed item model for a topic card: initValue copies the title, short description and theme type,
 * then converts the payload's games into game models.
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

public class TopicItemDataModel extends FeedItemDataBaseModel<GameFeedPb.TopicItemData> {

    @Expose
    String title;

    @Expose
    String desc;

    @Expose
    List<GameInfoModel> games;

    @Expose
    int themeType;

    @Override protected void initValue(@NonNull GameFeedPb.TopicItemData itemData) {
        title = itemData.getTitle();
        desc = itemData.getShortDescription();
        themeType = itemData.getThemeType();
        // Returning here leaves games unassigned, so it stays null on a fresh instance, unlike the
        // horizontal group model, which keeps an empty list. The scalar fields are already set by
        // this point.
        if (ListUtils.isEmpty(itemData.getGameListList())) {
            return;
        }

        this.games = new ArrayList<>();
        for (GameInfoPb.GameInfo gameListList : itemData.getGameListList()) {
            // Entries that convert to null are dropped, so games can be shorter than the payload
            // list.
            GameInfoModel tmp = GameInfoModel.newGameInfoModel(gameListList);
            if (tmp != null) {
                this.games.add(tmp);
            }
        }
    }

}
