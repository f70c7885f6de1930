package com.tencent.ehe.model.article;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb;

/**
 * 图文内容 视频
 */
public class ArticleVideoModel extends ArticleContentBaseModel {

  @Expose
  String poster;
  @Expose
  String url;

  @Expose
  int width;
  @Expose
  int height;

  @Override
  protected void init(@NonNull GameDataPb.ArticleBlock model) {
    // Poster, URL and size are copied as sent. Unlike the feed models, no StringUtils.isNotEmpty check is
    // applied to the URL here.
    if (model.getVideo() != null) {
      poster = model.getVideo().getPoster();
      url = model.getVideo().getUrl();
      width = model.getVideo().getWidth();
      height = model.getVideo().getHeight();
    }
  }
}
