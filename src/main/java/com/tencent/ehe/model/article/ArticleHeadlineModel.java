/*
 * Headline block content, holding title, image, video, poster and pixel size copied from the
 * block's headline message.
 */
package com.tencent.ehe.model.article;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb;

/**
 * 图文内容 头条
 */
public class ArticleHeadlineModel extends ArticleContentBaseModel {
  @Expose
  String title;
  @Expose
  String imageUrl;
  @Expose
  String videoUrl;
  @Expose
  String poster;
  @Expose
  int width;
  @Expose
  int height;

  /**
   * Unlike its siblings, this init is public, so it can be called directly without the null guard
   * in from. Width and height stay 0 when there is no headline.
   */
  @Override
  public void init(@NonNull GameDataPb.ArticleBlock model) {
    if (model.getHeadline() != null) {
      title = model.getHeadline().getTitle();
      imageUrl = model.getHeadline().getImageUrl();
      videoUrl = model.getHeadline().getVideoUrl();
      poster = model.getHeadline().getPoster();
      width = model.getHeadline().getWidth();
      height = model.getHeadline().getHeight();
    }
  }
}
