/*
 * Flattens a protobuf GameInfo into a Gson-exposed game model that the other models embed.
 * newGameInfoModel copies scalar fields directly and uses ValueUtils to supply defaults for the
 * collected flag and the player count. It builds parallel tag-name and tag-info lists, and it
 * converts thumbnails, rank tag and stat info through their own from methods. from is only an
 * alias for it, and newGameModelList maps a list while skipping null results.
 */
package com.tencent.ehe.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb;

import java.util.ArrayList;
import java.util.List;

import com.tencent.assistant.cloudgame.common.utils.CollectionUtils;
import util.ValueUtils;

public class GameInfoModel {
    @Expose
    public String avatar;
    @Expose
    public String name;
    @Expose
    public String desc;
    @Expose
    String videoUrl;
    @Expose
    String videoPosterUrl;
    @Expose
    List<String> tags;
    @Expose
    GameRankTag rankTag;
    @Expose
    String banner;
    @Expose
    int version;
    @Expose
    String developer;
    @Expose
    String label;
    @Expose
    boolean collected;
    @Expose
    String bannerTitle;
    @Expose
    String shortDescription;
    @Expose
    int playerCount;
    @Expose
    List<TagInfoModel> tagInfoList;
    @Expose
    StatInfoModel statInfo;
    @Expose
    int opsTagType;
    @Expose
    List<GameThumbModel> thumbs;
    @Expose
    String appId;
    @Expose
    String path;
    @Expose
    String appid;

    public static GameInfoModel from(GameInfoPb.GameInfo gameInfo) {
        return GameInfoModel.newGameInfoModel(gameInfo);
    }

    public static GameInfoModel newGameInfoModel(GameInfoPb.GameInfo gameInfo) {
        if (gameInfo == null) return null;
        GameInfoModel model = new GameInfoModel();
        model.name = gameInfo.getName();
        model.path = gameInfo.getPath();
        // appId and appid receive the same value, so the serialised JSON carries the app id under
        // both keys.
        model.appId = gameInfo.getAppid();
        model.appid = gameInfo.getAppid();
        model.version = gameInfo.getVersion();
        model.avatar = gameInfo.getAvatar();
        model.banner = gameInfo.getBanner();
        // desc and shortDescription both take the short description.
        model.desc = gameInfo.getShortDescription();
        model.developer = gameInfo.getDeveloper();
        model.bannerTitle = gameInfo.getBannerTitle();
        model.label = gameInfo.getLabel();
        // ValueUtils supplies false here, and 0 for the player count below, when no value is
        // available.
        model.collected = ValueUtils.orDefault(gameInfo.getCollected(), Boolean.FALSE).booleanValue();
        model.shortDescription = gameInfo.getShortDescription();
        model.playerCount = ValueUtils.intOrDefault(gameInfo.getPlayerCount(), 0);
        // The lists are created only when the source has tags, so tags and tagInfoList stay null
        // for a game with none. Otherwise they fill in step, one entry each per named tag: tags A,
        // an unnamed tag and B give tags [A, B] and two tag infos.
        if (!CollectionUtils.isEmpty(gameInfo.getTagInfoListList())) {
            model.tags = new ArrayList<>();
            model.tagInfoList = new ArrayList<>();
            for (GameInfoPb.TagInfo tag : gameInfo.getTagInfoListList()) {
                if (tag == null || TextUtils.isEmpty(tag.getName())) {
                    continue;
                }
                model.tags.add(tag.getName());
                model.tagInfoList.add(TagInfoModel.from(tag));
            }
        }
        // GameThumbModel.from returns a list even for empty input, so thumbs is never null here.
        model.thumbs = GameThumbModel.from(gameInfo.getThumbsList());
        // Video fields are set only for non-empty values and are otherwise left null.
        if (!ValueUtils.isNullOrEmpty(gameInfo.getVideoUrl()))
            model.videoUrl = gameInfo.getVideoUrl();
        if (!ValueUtils.isNullOrEmpty(gameInfo.getVideoPosterUrl()))
            model.videoPosterUrl = gameInfo.getVideoPosterUrl();
        // opsTagType keeps 0 when the getter returns null.
        if (null != gameInfo.getOpsTagType())
            model.opsTagType = gameInfo.getOpsTagType().getNumber();
        model.rankTag = GameRankTag.Companion.from(gameInfo.getRankTag());
        model.statInfo = StatInfoModel.from(gameInfo.getStatInfo());
        return model;
    }

    public static List<GameInfoModel> newGameModelList(List<GameInfoPb.GameInfo> gameList) {
        // Null or empty input gives null, not an empty list.
        if (CollectionUtils.isEmpty(gameList)) return null;
        List<GameInfoModel> gameInfoModelList = new ArrayList<>();
        for (GameInfoPb.GameInfo gameInfo : gameList) {
            GameInfoModel model = newGameInfoModel(gameInfo);
            // Skips elements that convert to null, which happens only for null elements.
            if (model == null) {
                continue;
            }
            gameInfoModelList.add(model);
        }
        return gameInfoModelList;
    }
}
