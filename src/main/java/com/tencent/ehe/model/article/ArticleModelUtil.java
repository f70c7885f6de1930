/*
 * Turns protobuf article blocks into typed content models. The list from calls the single-block
 * from for each block. That method picks a subclass through obtainObject by block type, then fills
 * it through ArticleContentBaseModel.from. Blocks that yield no model are dropped. Each kept model
 * is wrapped in an ArticleBlockModel together with its numeric type.
 */
package com.tencent.ehe.model.article;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.common.utils.ListUtils;
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容模型工具类
 */
public class ArticleModelUtil {

  /**
   * Always returns a list, which is empty for null or empty input. For example, three blocks where
   * one has a type outside the handled cases yield two entries.
   */
  public static List<ArticleBlockModel> from(List<GameDataPb.ArticleBlock> articleBlocks) {
    List<ArticleBlockModel> result = new ArrayList<>();

    if (ListUtils.isEmpty(articleBlocks)) {
      return result;
    }

    for (GameDataPb.ArticleBlock articleBlock : articleBlocks) {
      ArticleContentBaseModel contentModel = from(articleBlock);
      if (contentModel != null) {
        ArticleBlockModel articleBlockModel = new ArticleBlockModel();
        articleBlockModel.type = typeToInt(articleBlock.getType());
        articleBlockModel.content = contentModel;
        result.add(articleBlockModel);
      }
    }
    return result;
  }

  /**
   * Returns null for a null type, for a type outside the seven handled cases, or when the matching
   * sub-message is null. Otherwise it returns an unfilled instance of the matching subclass.
   */
  private static ArticleContentBaseModel obtainObject(@NonNull GameDataPb.ArticleBlock model) {
    if (model.getType() == null) {
      return null;
    }

    switch (model.getType()) {
      case ARTICLE_BLOCK_TYPE_HEADLINE:
        if (model.getHeadline() == null) {
          return null;
        }
        return new ArticleHeadlineModel();
      case ARTICLE_BLOCK_TYPE_TEXT:
        if (model.getText() == null) {
          return null;
        }
        return new ArticleTextModel();
      case ARTICLE_BLOCK_TYPE_IMAGE:
        if (model.getImage() == null) {
          return null;
        }
        return new ArticleImageModel();
      case ARTICLE_BLOCK_TYPE_VIDEO:
        if (model.getVideo() == null) {
          return null;
        }
        return new ArticleVideoModel();
      case ARTICLE_BLOCK_TYPE_GAME:
        if (model.getGame() == null) {
          return null;
        }
        return new ArticleGameModel();
      case ARTICLE_BLOCK_TYPE_PARAGRAPH_TITLE:
        if (model.getParagraphTitle() == null) {
          return null;
        }
        return new ArticleParagraphTitleModel();
      case ARTICLE_BLOCK_TYPE_DIVIDER:
        if (model.getDivider() == null) {
          return null;
        }
        return new ArticleDividerModel();
      default:
        break;
    }
    return null;
  }

  /**
   * Returns null when the block is null or obtainObject finds no subclass for it. Otherwise it
   * returns the model after filling it.
   */
  public static ArticleContentBaseModel from(GameDataPb.ArticleBlock articleBlock) {
    if (articleBlock == null) {
      return null;
    }

    ArticleContentBaseModel contentModel = obtainObject(articleBlock);
    if (contentModel != null) {
      contentModel.from(articleBlock);
    }
    return contentModel;
  }

  /**
   * A null type maps to 0; any other type maps to its enum getNumber value.
   */
  private static int typeToInt(GameDataPb.ArticleBlockType type) {
    if (type == null) {
      return 0;
    }

    return type.getNumber();
  }

}
