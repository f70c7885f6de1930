/*
 * Feed card built from H5ActivityCardItemData. FeedItemModelUtil calls initValue on it directly.
 */
package com.tencent.ehe.model.feed;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.trpcprotocol.ehe.game_service.game_feed.GameFeedPb;

public class ActionCardModel extends FeedItemDataBaseModel<GameFeedPb.H5ActivityCardItemData> {


  @Expose
  String title;
  @Expose
  String desc;
  @Expose
  String content;
  @Expose
  String labelName;
  @Expose
  String image;
  @Expose
  String deepLink;

  /**
   * Field names differ from the source: desc comes from the card summary, content from the
   * subtitle, image from the card picture, and deepLink from the H5 link.
   */
  @Override
  protected void initValue(@NonNull GameFeedPb.H5ActivityCardItemData feedItemModel) {
    title = feedItemModel.getCardTitle();
    desc = feedItemModel.getCardSummary();
    content = feedItemModel.getCardSubtitle();
    labelName = feedItemModel.getLabelName();
    image = feedItemModel.getCardPicture();
    deepLink = feedItemModel.getH5Link();
  }
}
