/*
 * Wraps a topics response in a code, message and data envelope, with the payload built by
 * TopicDataModel.
 */
package com.tencent.ehe.model;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb;

public class TopicModel {
    @Expose
    int code;
    @Expose
    String message;
    @Expose
    TopicDataModel data;

    public static TopicModel from(GameDataPb.GetGameTopicsResponse topic) {
        if (topic == null) {
            return null;
        }

        TopicModel model = new TopicModel();
        // Code and message are fixed to 0 and "ok" for every non-null response; nothing read from
        // the response feeds them.
        model.code = 0;
        model.data = TopicDataModel.from(topic);
        model.message = "ok";
        return model;
    }
}
