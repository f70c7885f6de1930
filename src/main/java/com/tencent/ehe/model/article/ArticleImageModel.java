/*
 * Image block content, holding the URL and size copied from the block's image message in init.
 */
package com.tencent.ehe.model.article;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb;

/**
 * 图文内容 图片资源
 */
public class ArticleImageModel extends ArticleContentBaseModel {

  @Expose
  String url;

  @Expose
  int width;

  @Expose
  int height;


  @Override
  protected void init(@NonNull GameDataPb.ArticleBlock model) {
    // Without an image message, url stays null and width and height stay 0.
    if (model.getImage() != null) {
      url = model.getImage().getUrl();
      width = model.getImage().getWidth();
      height = model.getImage().getHeight();
    }
  }
}
