/*
 * Composite feed item that holds one article model and one topic model, each built from its part
 * of the composite message.
 */
package com.tencent.ehe.model.feed;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.game_service.game_feed.GameFeedPb;

/**
 * 图文话题详情复合卡
 */
public class ArticleTopicCompositeItemDataModel extends FeedItemDataBaseModel<GameFeedPb.ArticleAndTopicCompositeItemData> {

  @Expose
  ArticleItemDataModel article;

  @Expose
  TopicItemDataModel topic;

  @Override
  protected void initValue(@NonNull GameFeedPb.ArticleAndTopicCompositeItemData model) {
    // Each part is created and then filled through from. article and topic are assigned their new
    // objects whatever from does with the message.
    ArticleItemDataModel articleItemDataModel = new ArticleItemDataModel();
    articleItemDataModel.from(model.getArticle());
    this.article = articleItemDataModel;

    TopicItemDataModel topicItemDataModel = new TopicItemDataModel();
    topicItemDataModel.from(model.getTopic());
    this.topic = topicItemDataModel;


  }
}
