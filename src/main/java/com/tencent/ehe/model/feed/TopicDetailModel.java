/*
 * Plain model of a topic detail response, filled only by the static factory, which copies the
 * title, short description, thumbnail URL, played count and converted game list.
 */
package com.tencent.ehe.model.feed;

import com.google.gson.annotations.Expose;
import com.tencent.ehe.model.GameInfoModel;
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb;

import java.util.List;

public class TopicDetailModel {
    @Expose
    String title;

    @Expose
    String desc;

    @Expose
    String thumb;

    @Expose
    List<GameInfoModel> games;

    @Expose
    int playedCount;

    /**
     * A null response gives null rather than an empty model, so callers must check the result.
     */
    public static TopicDetailModel from(GameDataPb.GetTopicDetailResponse pb) {
        if (pb == null) {
            return null;
        }

        TopicDetailModel ret = new TopicDetailModel();
        ret.title = pb.getTitle();
        ret.desc = pb.getShortDescription();
        ret.thumb = pb.getThumbUrl();
        ret.games = GameInfoModel.newGameModelList(pb.getGamesList());
        ret.playedCount = pb.getPlayedCount();

        return ret;
    }
}
