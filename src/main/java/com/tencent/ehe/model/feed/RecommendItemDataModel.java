/*
 * Maps a daily-recommendation feed payload into Gson-exposed fields: a title, a short description,
 * game models, image strings and activity models. initValue fills all five fields in one pass,
 * building games and activityList through their model factories.
 */
package com.tencent.ehe.model.feed;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.ehe.model.ActivityRecommendInfoModel;
import com.tencent.ehe.model.GameInfoModel;
import com.tencent.trpcprotocol.ehe.game_service.game_feed.GameFeedPb;

import java.util.List;

public class RecommendItemDataModel extends FeedItemDataBaseModel<GameFeedPb.DailyRecommendItemData> {
    @Expose
    String title;

    @Expose
    String desc;

    @Expose
    List<GameInfoModel> games;

    @Expose
    List<String> images;

    @Expose
    List<ActivityRecommendInfoModel> activityList;

    /**
     * Every field is copied straight from the payload; empty and null handling is left to the two
     * factory methods.
     */
    @Override protected void initValue(@NonNull GameFeedPb.DailyRecommendItemData value) {
        this.title = value.getTitle();
        // desc is taken from the payload's short description field.
        this.desc = value.getShortDescription();
        this.games = GameInfoModel.newGameModelList(value.getGameListList());
        // images is assigned straight from the payload's game images list, with no factory step,
        // unlike games and activityList.
        this.images = value.getGameImagesList();
        this.activityList = ActivityRecommendInfoModel.newActivityRecommendInfoModel(value.getActivityListList());
    }
}
