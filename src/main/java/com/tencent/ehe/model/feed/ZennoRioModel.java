package com.tencent.ehe.model.feed;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.tencent.ehe.model.ZennoRioInfoModel;
import com.tencent.trpcprotocol.ehe.game_service.game_feed.GameFeedPb;

import java.util.List;

public class ZennoRioModel extends FeedItemDataBaseModel<GameFeedPb.ZennoRioCardItemData> {

  @Expose
  List<ZennoRioInfoModel> zennoRioInfos;

  @Override
  protected void initValue(@NonNull GameFeedPb.ZennoRioCardItemData feedItemModel) {
    // zennoRioInfos holds whatever ZennoRioInfoModel.from returns for the list. There is no null
    // or empty handling here.
    zennoRioInfos = ZennoRioInfoModel.from(feedItemModel.getCloudGamesList());
  }
}
