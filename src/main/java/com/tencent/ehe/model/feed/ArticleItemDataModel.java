/*
 * Article feed item whose fields are copied one to one from ArticleItemData. The short description
 * becomes desc.
 */
package com.tencent.ehe.model.feed;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.game_service.game_feed.GameFeedPb;

public class ArticleItemDataModel extends FeedItemDataBaseModel<GameFeedPb.ArticleItemData> {


  @Expose
  String title;

  @Expose
  String desc;

  @Expose
  String image;

  @Expose
  String content;


  /**
   * All four strings are copied without checks, unlike the video fields in the activity models.
   */
  @Override
  protected void initValue(@NonNull GameFeedPb.ArticleItemData feedItemModel) {
    this.title = feedItemModel.getTitle();
    this.desc = feedItemModel.getShortDescription();
    this.image = feedItemModel.getImage();
    this.content = feedItemModel.getContent();
  }
}
