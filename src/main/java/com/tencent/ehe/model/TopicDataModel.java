/*
 * Builds the data part of a topics response from GetGameTopicsResponse: the topic list, converted
 * entry by entry through TopicItemModel, the has-next flag and the state. A null response gives
 * null rather than an empty model.
 */
package com.tencent.ehe.model;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb;

import java.util.List;

public class TopicDataModel {
    @Expose
    List<TopicItemModel> topics;
    @Expose
    boolean hasNext;
    @Expose
    String state;
    public static TopicDataModel from(GameDataPb.GetGameTopicsResponse resp) {
        if (resp == null) {
            return null;
        }

        TopicDataModel model = new TopicDataModel();
        model.topics = TopicItemModel.from(resp.getTopicsList());
        model.hasNext = resp.getHasNext();
        // The state arrives as protobuf bytes and is decoded as UTF-8 into a string.
        model.state = resp.getState().toStringUtf8();
        return model;
    }
}
