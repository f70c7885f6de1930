/*
 * Lists the card types a feed item can have, each tied to a fixed protobuf number that getValue
 * returns and fromValue maps back. ADAPTER reads and writes the type as a proto3 enum, with
 * ITEM_TYPE_UNKNOWN as its default.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.WireEnum;

public enum FeedItemType implements WireEnum {
  /**
   * 未识别的卡片类型
   */
  ITEM_TYPE_UNKNOWN(0),

  ITEM_TYPE_RECENTLY_PLAYED(1),

  ITEM_TYPE_GAME_GROUP_VERTICAL(2),

  /**
   * 评论信息
   */
  ITEM_TYPE_COMMENT(3),

  /**
   * 话题信息
   */
  ITEM_TYPE_TOPIC(4),

  /**
   * 游戏信息
   */
  ITEM_TYPE_GAME_SINGLE(5),

  /**
   * 轮播卡
   */
  ITEM_TYPE_BANNER(6),

  /**
   * 攻略文章
   */
  ITEM_TYPE_ARTICLE(7),

  ITEM_TYPE_GAME_GROUP_HORIZONTAL(8),

  ITEM_TYPE_ACTIVITY_BANNER(9),

  ITEM_TYPE_ACTIVITY(10),

  /**
   * 每日推荐专用矩阵卡
   */
  ITEM_TYPE_DAILY_RECOMMEND_MATRIX(11),

  /**
   * 搜索结果中的游戏卡片
   */
  ITEM_TYPE_SEARCH_GAME_SINGLE(12),

  /**
   * 文章以及话题统一类型卡片
   */
  ITEM_TYPE_ARTICLE_AND_TOPIC_COMPOSITE(13),

  /**
   * 无广告宝箱状态卡
   */
  ITEM_TYPE_ADFREE_MYSTERY_BOX_STATUS(14),

  ITEM_TYPE_WORLD_COMPOSITE(15),

  /**
   * 广告卡片
   */
  ITEM_TYPE_AD_CARD(16),

  /**
   * 搜索广告卡片
   */
  ITEM_TYPE_SEARCH_AD_CARD(17),
  ;

  public static final ProtoAdapter<FeedItemType> ADAPTER = new ProtoAdapter_FeedItemType();

  /**
   * This is the wire number, and it must match the case for this constant in fromValue.
   */
  private final int value;

  FeedItemType(int value) {
    this.value = value;
  }

  /**
   * Numbers without a case, such as 18 or any negative number, give null, which the adapter
   * reports as an unknown constant. A new constant needs its own case here, or it can never be
   * decoded.
   */
  public static FeedItemType fromValue(int value) {
    switch (value) {
      case 0: return ITEM_TYPE_UNKNOWN;
      case 1: return ITEM_TYPE_RECENTLY_PLAYED;
      case 2: return ITEM_TYPE_GAME_GROUP_VERTICAL;
      case 3: return ITEM_TYPE_COMMENT;
      case 4: return ITEM_TYPE_TOPIC;
      case 5: return ITEM_TYPE_GAME_SINGLE;
      case 6: return ITEM_TYPE_BANNER;
      case 7: return ITEM_TYPE_ARTICLE;
      case 8: return ITEM_TYPE_GAME_GROUP_HORIZONTAL;
      case 9: return ITEM_TYPE_ACTIVITY_BANNER;
      case 10: return ITEM_TYPE_ACTIVITY;
      case 11: return ITEM_TYPE_DAILY_RECOMMEND_MATRIX;
      case 12: return ITEM_TYPE_SEARCH_GAME_SINGLE;
      case 13: return ITEM_TYPE_ARTICLE_AND_TOPIC_COMPOSITE;
      case 14: return ITEM_TYPE_ADFREE_MYSTERY_BOX_STATUS;
      case 15: return ITEM_TYPE_WORLD_COMPOSITE;
      case 16: return ITEM_TYPE_AD_CARD;
      case 17: return ITEM_TYPE_SEARCH_AD_CARD;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_FeedItemType extends EnumAdapter<FeedItemType> {
    ProtoAdapter_FeedItemType() {
      // ITEM_TYPE_UNKNOWN is the proto3 identity value, the same value that FeedItemBaseInfo
      // leaves out when encoding.
      super(FeedItemType.class, Syntax.PROTO_3, ITEM_TYPE_UNKNOWN);
    }

    @Override
    protected FeedItemType fromValue(int value) {
      return FeedItemType.fromValue(value);
    }
  }
}
