/*
 * Pairs a converted game with a separately supplied collected flag; tag and des are not assigned
 * here, so they stay null.
 */
package com.tencent.ehe.model;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb;

public class GameDetailModel {
    @Expose
    public GameInfoModel game;
    @Expose
    public boolean collected;
    @Expose
    String tag;
    @Expose
    String des;

    public static GameDetailModel from(GameInfoPb.GameInfo gameInfo, boolean collected) {
        // A null game gives null. The public constructor skips this check, and
        // GameInfoModel.newGameInfoModel then leaves game null.
        if (gameInfo == null) return null;
        return new GameDetailModel(gameInfo, collected);
    }

    public GameDetailModel(GameInfoPb.GameInfo gameInfo, boolean collected) {
        this.game = GameInfoModel.newGameInfoModel(gameInfo);
        this.collected = collected;
    }
}
