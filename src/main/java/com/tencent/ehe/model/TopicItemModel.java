/*
 * Converts a list of protobuf GameTopicData entries into TopicItemModel objects. It copies id,
 * title, short description, both counters and the image, and hands each topic's nested game list
 * to GameInfoModel.
 */
package com.tencent.ehe.model;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb;

import java.util.ArrayList;
import java.util.List;

public class TopicItemModel {
    @Expose
    long id;
    @Expose
    String title;
    @Expose
    String shortDescription;
    @Expose
    List<GameInfoModel> gameList;
    @Expose
    long playedGamesCount;
    @Expose
    long playedUsersCount;
    @Expose
    String image;

    public static List<TopicItemModel> from(List<GameInfoPb.GameTopicData> topicList) {
        // A null input gives null, not an empty list, unlike the list factories in the comment
        // package. An empty input gives an empty list.
        if (topicList == null) {
            return null;
        }

        // The output keeps the input order, with exactly one model per entry.
        List<TopicItemModel> out = new ArrayList<TopicItemModel>();
        for ( GameInfoPb.GameTopicData pb : topicList ) {
            TopicItemModel model = new TopicItemModel();
            model.id = pb.getId();
            model.title = pb.getTitle();
            model.shortDescription = pb.getShortDescription();
            model.gameList = GameInfoModel.newGameModelList(pb.getGameListList());
            model.playedGamesCount = pb.getPlayedGamesCount();
            model.playedUsersCount = pb.getPlayedUsersCount();
            model.image = pb.getImage();
            out.add(model);
        }
        return out;
    }
}
