/*
 * Pairs a feed item's base info with its payload model for Gson.
 */
package com.tencent.ehe.model.feed;

import com.google.gson.annotations.Expose;

public class FeedItemModel {

    @Expose
    FeedBaseInfoModel baseInfo;

    @Expose
    FeedItemDataBaseModel itemData;

}
