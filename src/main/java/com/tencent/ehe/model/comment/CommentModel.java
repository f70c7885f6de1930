/*
 * Converts protobuf CommentInfo messages into comment models with Gson-exposed fields, one at a
 * time or as a list. Both the author and the reply target are converted through
 * UserProfileModel.from. The list factory builds on the single-item one.
 */
package com.tencent.ehe.model.comment;

import com.google.gson.annotations.Expose;
import com.tencent.ehe.model.UserProfileModel;
import com.tencent.trpcprotocol.ehe.common.comment.Comment;

import java.util.ArrayList;
import java.util.List;

import utils.ConvertUtils;

public class CommentModel {
    @Expose
    long commentId;
    @Expose
    String content;
    @Expose
    long createTime;
    @Expose
    UserProfileModel user;
    @Expose
    long evaluationId;
    @Expose
    int type;
    @Expose
    UserProfileModel replyToUser;

    public static CommentModel from(Comment.CommentInfo pb) {
        if (pb == null) {
            return null;
        }
        CommentModel item = new CommentModel();
        item.commentId = pb.getCommentId();
        item.content = pb.getContent();
        item.createTime = pb.getCreateTime();
        item.user = UserProfileModel.from(pb.getUser());
        item.evaluationId = pb.getEvaluationId();
        // The protobuf type goes through ConvertUtils.toInt, with 0 passed as the second argument.
        item.type = ConvertUtils.toInt(pb.getType(), 0);
        item.replyToUser = UserProfileModel.from(pb.getReplyToUser());
        return item;
    }


    public static List<com.tencent.ehe.model.comment.CommentModel> from(List<Comment.CommentInfo> list) {
        List<com.tencent.ehe.model.comment.CommentModel> itemList = new ArrayList<>();
        // A null input yields an empty ArrayList rather than null. Items whose conversion returns
        // null are skipped, so the result can be shorter than the input while keeping its order.
        if ( list == null ) {
            return itemList;
        }

        for (Comment.CommentInfo value : list) {
            com.tencent.ehe.model.comment.CommentModel item = CommentModel.from(value);
            if (item == null) {
                continue;
            }
            itemList.add(item);
        }

        return itemList;
    }
}
