/*
 * Feed item with no fields. It is created for the ad-free status feed type, and initValue does
 * nothing.
 */
package com.tencent.ehe.model.feed;

import androidx.annotation.NonNull;

public class AdFreeItemDataModel extends FeedItemDataBaseModel<Object> {
  @Override
  protected void initValue(@NonNull Object feedItemModel) {
    // do nothing
  }
}
