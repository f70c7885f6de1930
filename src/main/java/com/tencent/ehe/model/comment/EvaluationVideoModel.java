/*
 * Extends the image model with a poster and builds it from EvaluationVideoInfo, setting the
 * inherited url, width and height directly.
 */
package com.tencent.ehe.model.comment;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.common.comment.Comment;

public class EvaluationVideoModel extends EvaluationImageModel {
    @Expose
    String poster;
    /**
     * This static factory takes a different parameter type, so it adds an overload next to the
     * parent's factories rather than hiding them. A null input gives null.
     */
    public static EvaluationVideoModel from(Comment.EvaluationVideoInfo pb) {
        if (pb == null) {
            return null;
        }
        EvaluationVideoModel model = new EvaluationVideoModel();
        model.url = pb.getUrl();
        model.poster =pb.getPoster();
        model.width = pb.getWidth();
        model.height = pb.getHeight();

        return model;
    }
}
