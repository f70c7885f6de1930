package com.tencent.ehe.model.feed;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.game_service.game_feed.GameFeedPb;

import org.apache.commons.lang.StringUtils;

public class ActivityItemDataModel extends FeedItemDataBaseModel<GameFeedPb.ActivityItemData>{

  @Expose
  String title;

  @Expose
  String desc;

  @Expose
  String image;

  @Expose
  String videoUrl;
  @Expose
  String videoPosterUrl;

  /**
   * Title, short description as desc, and image are copied as sent. Video URL and poster are each
   * set only when StringUtils.isNotEmpty accepts them; otherwise they stay null.
   */
  @Override
  protected void initValue(@NonNull GameFeedPb.ActivityItemData feedItemModel) {
    this.title = feedItemModel.getTitle();
    this.desc = feedItemModel.getShortDescription();
    this.image = feedItemModel.getImage();
    if(StringUtils.isNotEmpty(feedItemModel.getVideo())) {
      this.videoUrl = feedItemModel.getVideo();
    }
    if(StringUtils.isNotEmpty(feedItemModel.getVideoPoster())) {
      this.videoPosterUrl = feedItemModel.getVideoPoster();
    }
  }
}
