/*
 * Game block content. init converts the block's embedded game message into a GameInfoModel through
 * GameInfoModel.newGameInfoModel.
 */
package com.tencent.ehe.model.article;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.ehe.model.GameInfoModel;
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb;

/**
 * 图文内容 游戏
 */
public class ArticleGameModel extends ArticleContentBaseModel {

  @Expose
  GameInfoModel game;

  @Override
  protected void init(@NonNull GameDataPb.ArticleBlock model) {
    // When getGame returns null, game stays null.
    if (model.getGame() != null) {
      game = GameInfoModel.newGameInfoModel(model.getGame().getGame());
    }
  }
}
