/*
 * Text block content, holding the text body copied from the block's text message in init; content
 * stays null without one.
 */
package com.tencent.ehe.model.article;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb;

/**
 * 图文内容 文本
 */
public class ArticleTextModel extends ArticleContentBaseModel {
  @Expose
  String content;

  @Override
  protected void init(@NonNull GameDataPb.ArticleBlock model) {
    if (model.getText() != null) {
      content = model.getText().getContent();
    }
  }
}
