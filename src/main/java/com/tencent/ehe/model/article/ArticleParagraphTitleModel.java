/*
 * Paragraph title block content, holding the title and icon copied from the block's paragraph
 * title message.
 */
package com.tencent.ehe.model.article;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb;

/**
 * 图文内容 段落标题
 */
public class ArticleParagraphTitleModel extends ArticleContentBaseModel {

  @Expose
  String title;

  @Expose
  String icon;

  @Override
  protected void init(@NonNull GameDataPb.ArticleBlock model) {
    // When there is no paragraph title message, both fields stay null.
    if (model.getParagraphTitle() != null) {
      icon = model.getParagraphTitle().getIcon();
      title = model.getParagraphTitle().getTitle();
    }
  }
}
