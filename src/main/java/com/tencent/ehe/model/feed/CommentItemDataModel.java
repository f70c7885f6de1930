/*
 * Comment feed item, holding a title, a description and evaluations converted from the message's
 * evaluation list.
 */
package com.tencent.ehe.model.feed;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.ehe.model.comment.EvaluationModel;
import com.tencent.trpcprotocol.ehe.game_service.game_feed.GameFeedPb;

import java.util.List;

public class CommentItemDataModel extends FeedItemDataBaseModel<GameFeedPb.CommentItemData>{

  @Expose
  String title;

  @Expose
  String desc;

  @Expose
  List<EvaluationModel> evaluationList;

  @Override
  protected void initValue(@NonNull GameFeedPb.CommentItemData feedItemModel) {
    this.title = feedItemModel.getTitle();
    this.desc = feedItemModel.getDesc();
    // The list result comes from EvaluationModel.from. FeedItemModelUtil only builds this model
    // after checking that the evaluation list is non-null.
    this.evaluationList = EvaluationModel.from(feedItemModel.getEvaluationListList());
  }
}
