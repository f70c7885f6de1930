/*
 * Converts protobuf evaluation image info into url, width and height models, singly or as a list.
 * EvaluationVideoModel extends this class and fills the same fields.
 */
package com.tencent.ehe.model.comment;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.common.comment.Comment;

import java.util.ArrayList;
import java.util.List;

import com.tencent.assistant.cloudgame.common.utils.CollectionUtils;

public class EvaluationImageModel {
    @Expose
    String url;

    @Expose
    int width;

    @Expose
    int height;

    public static List< EvaluationImageModel > from(List<Comment.EvaluationImageInfo> infoList) {
        List< EvaluationImageModel > list = new ArrayList<>();
        // Input that CollectionUtils.isEmpty reports as empty returns a new empty list. Entries
        // that convert to null are dropped, and the order is kept.
        if (CollectionUtils.isEmpty(infoList)) {
            return list;
        }

        for (Comment.EvaluationImageInfo value : infoList) {
            EvaluationImageModel item = from(value);
            if (item == null) {
                continue;
            }

            list.add(item);
        }
        return list;
    }

    /**
     * Returns null for a null input, which the list factory then filters out.
     */
    public static EvaluationImageModel from(Comment.EvaluationImageInfo pb) {
        if (pb == null) {
            return null;
        }

        EvaluationImageModel model = new EvaluationImageModel();
        model.url = pb.getUrl();
        model.width = pb.getWidth();
        model.height = pb.getHeight();
        return model;
    }
}
