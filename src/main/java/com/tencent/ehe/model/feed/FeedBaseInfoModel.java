/*
 * Converts feed base info from either of two message types, the Wire-style FeedItemBaseInfo or the
 * GameFeedPb one, into one flat model whose @Expose fields Gson can serialize. Both factories copy
 * the same five values and return null for null input.
 */
package com.tencent.ehe.model.feed;

import com.google.gson.annotations.Expose;
import com.tencent.ehe.protocol.BehaviorType;
import com.tencent.ehe.protocol.FeedItemBaseInfo;
import com.tencent.trpcprotocol.ehe.game_service.game_feed.GameFeedPb;

public class FeedBaseInfoModel {
    @Expose
    String feedId;
    @Expose
    int feedType; // FEED_TYPE
    @Expose
    String refId;
    @Expose
    String label; // 标签
    @Expose
    int behaviorType; // BehaviorType ordinal, 1 when absent

    /**
     * Reads the public Wire-style fields directly.
     */
    public static FeedBaseInfoModel from(FeedItemBaseInfo base) {
        if (base == null) {
            return null;
        }
        FeedBaseInfoModel baseInfoModel = new FeedBaseInfoModel();
        baseInfoModel.feedId = base.id;
        // Stores the feed type enum's wire value, while behaviorType below stores an enum ordinal
        // instead.
        baseInfoModel.feedType = base.feed_type.getValue();
        baseInfoModel.refId = base.ref_id;
        baseInfoModel.label = base.feed_label;
        BehaviorType behaviorType = base.behavior_type;
        if (behaviorType != null) {
            baseInfoModel.behaviorType = behaviorType.ordinal();
        } else {
            baseInfoModel.behaviorType = 1;
        }
        return baseInfoModel;
    }

    /**
     * Mirrors from() for the GameFeedPb message through its getters, using the raw feed type
     * number from getFeedTypeValue().
     */
    public static FeedBaseInfoModel fromNew(GameFeedPb.FeedItemBaseInfo base) {
        if (base == null) {
            return null;
        }
        FeedBaseInfoModel baseInfoModel = new FeedBaseInfoModel();
        baseInfoModel.feedId = base.getId();
        baseInfoModel.feedType = base.getFeedTypeValue();
        baseInfoModel.refId = base.getRefId();
        baseInfoModel.label = base.getFeedLabel();
        if (base.getBehaviorType() != null) {
            baseInfoModel.behaviorType = base.getBehaviorType().ordinal();
        } else {
            baseInfoModel.behaviorType = 1;
        }
        return baseInfoModel;
    }
}
