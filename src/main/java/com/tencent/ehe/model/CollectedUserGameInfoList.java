/*
 * Converts each protobuf UserGameInfo into one Gson-exposed entry that holds its game info, cloud
 * info, play statistics and collection state. from only delegates to newGameInfoModel. That method
 * keeps input order and builds the nested game and cloud models through their own from methods.
 */
package com.tencent.ehe.model;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb;

import java.util.ArrayList;
import java.util.List;

public class CollectedUserGameInfoList {
    @Expose
    private GameInfoModel gameInfo;
    @Expose
    private ZennoRioInfoModel cloudInfo;
    @Expose
    private long lastPlayedTime;
    @Expose
    private long totalPlayedTime;
    @Expose
    private long totalPlayedCount;
    @Expose
    private boolean collected;
    @Expose
    private int collectedType;
    @Expose
    private String collectedLabel;
    @Expose
    private int gameType;
    @Expose
    private boolean isMiniGame;

    public static List<CollectedUserGameInfoList> newGameInfoModel(List<GameInfoPb.UserGameInfo> cloudCardList) {
        // A null list gives null, while an empty list gives an empty list.
        if (cloudCardList == null) return null;
        List<CollectedUserGameInfoList> cloudCardInfoList = new ArrayList<>();
        CollectedUserGameInfoList cloudCardInfo;
        for (GameInfoPb.UserGameInfo cardInfo : cloudCardList) {
            // The variable is reused, but each pass allocates a new entry, so entries never share
            // state.
            cloudCardInfo = new CollectedUserGameInfoList();
            cloudCardInfo.gameInfo = GameInfoModel.from(cardInfo.getGameInfo());
            cloudCardInfo.cloudInfo = ZennoRioInfoModel.from(cardInfo.getZennoRioInfo());
            cloudCardInfo.lastPlayedTime = cardInfo.getLastPlayedTime();
            cloudCardInfo.totalPlayedTime = cardInfo.getTotalPlayedTime();
            cloudCardInfo.totalPlayedCount = cardInfo.getTotalPlayedCount();
            cloudCardInfo.collected = cardInfo.getCollected();
            // Enum fields are stored as their raw numeric values, so values this client does not
            // know still pass through unchanged.
            cloudCardInfo.collectedType = cardInfo.getCollectedTypeValue();
            cloudCardInfo.collectedLabel = cardInfo.getCollectedLabel();
            cloudCardInfo.gameType = cardInfo.getGameTypeValue();
            // isMiniGame is derived: a game type value of 0 gives gameType 0 and isMiniGame true,
            // and any other value gives false.
            cloudCardInfo.isMiniGame = cardInfo.getGameTypeValue() == 0;
            cloudCardInfoList.add(cloudCardInfo);
        }
        return cloudCardInfoList;
    }

    public static List<CollectedUserGameInfoList> from(List<GameInfoPb.UserGameInfo> cloudCardList) {
        return newGameInfoModel(cloudCardList);
    }
}
