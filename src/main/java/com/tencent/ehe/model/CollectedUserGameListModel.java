/*
 * Maps a collected-games response into one page: whether more pages follow, the paging state
 * decoded as UTF-8 text, and the converted game entries.
 */
package com.tencent.ehe.model;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.game_service.game_collection.GameCollectionPb;

import java.util.List;

public class CollectedUserGameListModel {
    @Expose
    boolean hasNext;
    @Expose
    String state;
    @Expose
    List<CollectedUserGameInfoList> gameInfos;

    public static CollectedUserGameListModel from(GameCollectionPb.GetCollectedGamesResponse getUserGameListResponse) {
        // A null response gives null.
        if (getUserGameListResponse == null) return null;
        CollectedUserGameListModel model = new CollectedUserGameListModel();
        model.hasNext = getUserGameListResponse.getHasNext();
        model.state = getUserGameListResponse.getState().toStringUtf8();
        // Entries come from CollectedUserGameInfoList.from, which keeps the response order.
        model.gameInfos = CollectedUserGameInfoList.from(getUserGameListResponse.getGameInfosList());
        return model;
    }
}
