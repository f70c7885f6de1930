/*
 * Maps a self game list response into a titled list with a description, a game count and the
 * converted games.
 */
package com.tencent.ehe.model;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb;

import java.util.List;

public class SelfGameListModel {
    @Expose
    String title;
    @Expose
    String desc;
    @Expose
    int gameCount;
    @Expose
    List<SelfGameModel> games;

    public static SelfGameListModel from(GameDataPb.GetSelfGameListResponse propsGetResponse) {
        if (propsGetResponse == null) return null;
        SelfGameListModel model = new SelfGameListModel();
        model.title = propsGetResponse.getTitle();
        model.desc = propsGetResponse.getShortDescription();
        // gameCount is copied from the response, not counted from games, so the two can differ.
        model.gameCount = propsGetResponse.getGameCount();
        // SelfGameModel.from returns a non-null list, so games is never null here.
        model.games = SelfGameModel.from(propsGetResponse.getGameListList());
        return model;
    }
}
