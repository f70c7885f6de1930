/*
 * Wraps a collected-games response in a code/message/data envelope with code 0 and message ok,
 * while CollectedUserGameListModel builds the page data.
 */
package com.tencent.ehe.model;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.game_service.game_collection.GameCollectionPb;

public class CollectedGameModel {
    @Expose
    int code;
    @Expose
    String message;
    @Expose
    CollectedUserGameListModel data;

    public static CollectedGameModel from(GameCollectionPb.GetCollectedGamesResponse getUserGameListResponse) {
        // A null response gives null rather than an envelope.
        if (getUserGameListResponse == null) return null;

        CollectedGameModel model = new CollectedGameModel();
        model.code = 0;
        model.data = CollectedUserGameListModel.from(getUserGameListResponse);
        model.message = "ok";

        return model;
    }
}
