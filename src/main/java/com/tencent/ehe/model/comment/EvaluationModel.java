/*
 * Converts protobuf EvaluationInfo messages into evaluation models with Gson-exposed fields,
 * singly or as a list. Each conversion fans out to nested models: the author goes through
 * UserProfileModel, images through EvaluationImageModel, the video through EvaluationVideoModel
 * and the game details through GameInfoModel. Counters, score, played time and game id are copied
 * directly.
 */
package com.tencent.ehe.model.comment;

import com.google.gson.annotations.Expose;
import com.tencent.ehe.model.GameInfoModel;
import com.tencent.ehe.model.UserProfileModel;
import com.tencent.trpcprotocol.ehe.common.comment.Comment;

import java.util.ArrayList;
import java.util.List;

public class EvaluationModel {
    @Expose
    long evaluationId;
    @Expose
    String content;
    @Expose
    UserProfileModel user;
    @Expose
    List<EvaluationImageModel> images;
    @Expose
    EvaluationVideoModel video;
    @Expose
    long createTime;

    @Expose
    int likeCount;

    @Expose
    int commentCount;

    @Expose
    int selfPraised;

    @Expose
    int gameScore;

    @Expose
    int playedTime;

    @Expose
    String gameId;
    @Expose
    GameInfoModel gameInfo;

    public static EvaluationModel from(Comment.EvaluationInfo evaluationInfo) {
        if (evaluationInfo == null) {
            return null;
        }

        EvaluationModel item = new EvaluationModel();
        item.evaluationId = evaluationInfo.getEvaluationId();
        item.content = evaluationInfo.getContent();
        item.user = UserProfileModel.from(evaluationInfo.getUser());
        // The images field is never null, because EvaluationImageModel's list factory always
        // returns a list, even an empty one.
        item.images = EvaluationImageModel.from(evaluationInfo.getImagesList());
        // Takes the overload on EvaluationImageModel's subclass, which returns null when the video
        // info is null.
        item.video = EvaluationVideoModel.from(evaluationInfo.getVideo());
        item.createTime = evaluationInfo.getCreateTime();

        item.likeCount = evaluationInfo.getLikeCount();
        item.commentCount = evaluationInfo.getCommentCount();
        item.selfPraised = evaluationInfo.getSelfPraised();
        item.gameScore = evaluationInfo.getGameScore();
        item.playedTime = evaluationInfo.getPlayedTime();
        item.gameId = evaluationInfo.getGameId();
        item.gameInfo = GameInfoModel.from(evaluationInfo.getGameInfo());
        return item;
    }

    public static List<EvaluationModel> from(List<Comment.EvaluationInfo> list) {
        List<EvaluationModel> itemList = new ArrayList<>();
        // A null input yields an empty list rather than null. Items that convert to null are
        // skipped, and the input order is kept.
        if ( list == null ) {
            return itemList;
        }

        for (Comment.EvaluationInfo value : list) {
            EvaluationModel item = from(value);
            if (item == null) {
                continue;
            }

            itemList.add(item);
        }

        return itemList;
    }
}
