/*
 * Activity banner feed item, holding title, short description as desc, image, a numeric banner
 * type and optional video fields.
 */
package com.tencent.ehe.model.feed;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.game_service.game_feed.GameFeedPb;

import org.apache.commons.lang.StringUtils;

public class ActivityBannerItemDataModel extends FeedItemDataBaseModel<GameFeedPb.ActivityBannerItemData> {

  @Expose
  String title;

  @Expose
  String desc;

  @Expose
  String image;

  /**
   * Holds the enum getNumber value, or 0 when the message has no type.
   */
  @Expose
  int type;

  @Expose
  String videoUrl;
  @Expose
  String videoPosterUrl;

  @Override
  protected void initValue(@NonNull GameFeedPb.ActivityBannerItemData feedItemModel) {
    this.title = feedItemModel.getTitle();
    this.desc = feedItemModel.getShortDescription();
    this.image = feedItemModel.getImage();
    if(feedItemModel.getType()!=null) {
       this.type = feedItemModel.getType().getNumber();
    }
    // Video URL and poster are each checked on their own. Each is set only when StringUtils.isNotEmpty
    // accepts it; otherwise it stays null.
    if(StringUtils.isNotEmpty(feedItemModel.getVideo())) {
      this.videoUrl = feedItemModel.getVideo();
    }
    if(StringUtils.isNotEmpty(feedItemModel.getVideoPoster())) {
      this.videoPosterUrl = feedItemModel.getVideoPoster();
    }
  }
}
