/*
 * Copies protobuf ZennoRioInfo cloud-card data into Gson-exposed models, one at a time or as a
 * list. The single from and the list converter copy the same seven string fields in the same way.
 * The list from only delegates to newGameInfoModel, so both list entry points give equal results
 * for the same input.
 */
package com.tencent.ehe.model;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb;

import java.util.ArrayList;
import java.util.List;

public class ZennoRioInfoModel {
    @Expose
    String entranceId;
    @Expose
    String gameName;
    @Expose
    String subTitle;
    @Expose
    String pkgName;
    @Expose
    String icon;
    @Expose
    String picture;
    @Expose
    String color;

    public static ZennoRioInfoModel from(GameInfoPb.ZennoRioInfo cardInfo) {
        // Unlike the list converter, this method has no null check, so cardInfo must be non-null
        // or the first getter throws.
        final ZennoRioInfoModel cloudCardInfo = new ZennoRioInfoModel();
        cloudCardInfo.entranceId = cardInfo.getEntranceId();
        cloudCardInfo.gameName = cardInfo.getGameName();
        cloudCardInfo.subTitle = cardInfo.getSubTitle();
        cloudCardInfo.pkgName = cardInfo.getPkgName();
        cloudCardInfo.icon = cardInfo.getIcon();
        cloudCardInfo.picture = cardInfo.getPicture();
        cloudCardInfo.color = cardInfo.getColor();
        return cloudCardInfo;
    }

    /**
     * Returns null for a null list and an empty list for an empty one. It copies the same fields
     * as from(ZennoRioInfo), so a field added to one must also be added to the other.
     */
    public static List<ZennoRioInfoModel> newGameInfoModel(List<GameInfoPb.ZennoRioInfo> cloudCardList) {
        if (cloudCardList == null) return null;
        List<ZennoRioInfoModel> cloudCardInfoList = new ArrayList<>();
        // The variable is reused, but each pass allocates a new model, so list entries never share
        // state.
        ZennoRioInfoModel cloudCardInfo;
        for (GameInfoPb.ZennoRioInfo cardInfo : cloudCardList) {
            cloudCardInfo = new ZennoRioInfoModel();
            cloudCardInfo.entranceId = cardInfo.getEntranceId();
            cloudCardInfo.gameName = cardInfo.getGameName();
            cloudCardInfo.subTitle = cardInfo.getSubTitle();
            cloudCardInfo.pkgName = cardInfo.getPkgName();
            cloudCardInfo.icon = cardInfo.getIcon();
            cloudCardInfo.picture = cardInfo.getPicture();
            cloudCardInfo.color = cardInfo.getColor();
            cloudCardInfoList.add(cloudCardInfo);
        }
        return cloudCardInfoList;
    }


    public static List<ZennoRioInfoModel> from(List<GameInfoPb.ZennoRioInfo> cloudCardList) {
        // Only an alias, so its null and empty behaviour is that of newGameInfoModel.
        return newGameInfoModel(cloudCardList);
    }

}
