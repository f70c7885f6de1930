/*
 * Converts protobuf UserGameInfo records into Gson-exposed entries of a user's own game list. The
 * single-item from builds the nested game and cloud models and copies play statistics, the
 * collected flag and the game type. The list from maps each element through it and always returns
 * a list, dropping null results.
 */
package com.tencent.ehe.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb;

import java.util.ArrayList;
import java.util.List;

import com.tencent.assistant.cloudgame.common.utils.CollectionUtils;
import util.ValueUtils;

public class SelfGameModel {
    @Expose
    GameInfoModel game;
    @Expose
    ZennoRioInfoModel cloudInfoModel;
    @Expose
    long lastPlayedTimestamp;
    @Expose
    long totalPlayedCount;
    @Expose
    long totalPlayedTime;
    @Expose
    boolean collected;
    @Expose
    private int gameType;
    @Expose
    boolean isMiniGame;

    @Nullable
    public static SelfGameModel from(GameInfoPb.UserGameInfo userGameInfo) {
        // A null record gives null, which the list overload then skips.
        if (userGameInfo == null) return null;
        SelfGameModel userGameModel = new SelfGameModel();
        userGameModel.game = GameInfoModel.from(userGameInfo.getGameInfo());
        userGameModel.cloudInfoModel = ZennoRioInfoModel.from(userGameInfo.getZennoRioInfo());
        userGameModel.lastPlayedTimestamp = userGameInfo.getLastPlayedTime();
        userGameModel.totalPlayedCount = userGameInfo.getTotalPlayedCount();
        userGameModel.totalPlayedTime = userGameInfo.getTotalPlayedTime();
        // ValueUtils supplies false when no collected value is available.
        userGameModel.collected = ValueUtils.orDefault(userGameInfo.getCollected(), Boolean.FALSE).booleanValue();
        userGameModel.gameType = userGameInfo.getGameTypeValue();
        // isMiniGame is true only when the game type value is 0; any other value gives false.
        userGameModel.isMiniGame = userGameInfo.getGameTypeValue() == 0;

        return userGameModel;
    }

    @NonNull
    public static List<SelfGameModel> from(List<GameInfoPb.UserGameInfo> userGameInfoList) {
        List<SelfGameModel> modelList = new ArrayList<>();
        // Null or empty input gives an empty list rather than null.
        if (CollectionUtils.isEmpty(userGameInfoList)) return modelList;
        for (GameInfoPb.UserGameInfo userGameInfo : userGameInfoList) {
            SelfGameModel model = from(userGameInfo);
            if (model != null) modelList.add(model);
        }
        return modelList;
    }
}
