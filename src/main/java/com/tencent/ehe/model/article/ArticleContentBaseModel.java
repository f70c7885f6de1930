/*
 * Base for article content models. from skips a null block and otherwise hands it to the
 * subclass's init, so init never sees null.
 */
package com.tencent.ehe.model.article;

import androidx.annotation.NonNull;

import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb;

/**
 * 内容模型基础类
 */
public abstract class ArticleContentBaseModel {

  public void from(GameDataPb.ArticleBlock model) {
    if (model != null) {
      init(model);
    }
  }

  protected abstract void init(@NonNull GameDataPb.ArticleBlock model);
}
