/*
 * Divider block content. init reads only the divider height. ArticleModelUtil creates this model
 * for divider-type blocks.
 */
package com.tencent.ehe.model.article;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb;

/**
 * 分割线
 */
public class ArticleDividerModel extends ArticleContentBaseModel {

  @Expose
  int height;

  @Override
  protected void init(@NonNull GameDataPb.ArticleBlock model) {
    height = model.getDivider().getHeight();
  }
}
