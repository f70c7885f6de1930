/*
 * Holds one page of feed items for Gson, plus a flag saying whether another page follows.
 */
package com.tencent.ehe.model.feed;

import com.google.gson.annotations.Expose;

import java.util.List;

public class FeedResultModel {

    public FeedResultModel(List<FeedItemModel> feeds, boolean hasNext) {
        this.feeds = feeds;
        this.hasNext = hasNext;
    }

    @Expose
    List<FeedItemModel> feeds;
    @Expose
    boolean hasNext;


    public boolean hasNext() {
        return hasNext;
    }
}
