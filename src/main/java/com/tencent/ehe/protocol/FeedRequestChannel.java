/*
 * Wire proto3 enum for the channel a feed request comes from: each constant carries its wire
 * number, getValue hands it to the encoder, and the nested adapter decodes by calling the static
 * fromValue.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.WireEnum;

/**
 * Channel a feed request comes from; CHANNEL_DISCOVER (0) is also the value handed to the
 * adapter's constructor.
 */
public enum FeedRequestChannel implements WireEnum {
  CHANNEL_DISCOVER(0),

  CHANNEL_GAME_DETAIL(1),

  CHANNEL_TOPIC_DETAIL(2),

  CHANNEL_ARTICLE_DETAIL(3),

  CHANNEL_SEARCH(4),
  /**
   * A new constant also needs a matching case in fromValue, or its number decodes as unrecognised.
   */
  ;

  public static final ProtoAdapter<FeedRequestChannel> ADAPTER = new ProtoAdapter_FeedRequestChannel();

  private final int value;

  FeedRequestChannel(int value) {
    this.value = value;
  }

  /**
   * Any number outside 0 to 4 returns null.
   */
  public static FeedRequestChannel fromValue(int value) {
    switch (value) {
      case 0: return CHANNEL_DISCOVER;
      case 1: return CHANNEL_GAME_DETAIL;
      case 2: return CHANNEL_TOPIC_DETAIL;
      case 3: return CHANNEL_ARTICLE_DETAIL;
      case 4: return CHANNEL_SEARCH;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_FeedRequestChannel extends EnumAdapter<FeedRequestChannel> {
    ProtoAdapter_FeedRequestChannel() {
      super(FeedRequestChannel.class, Syntax.PROTO_3, CHANNEL_DISCOVER);
    }

    @Override
    protected FeedRequestChannel fromValue(int value) {
      // A null return here makes Wire's EnumAdapter throw EnumConstantNotFoundException carrying
      // the raw number, e.g. 7.
      return FeedRequestChannel.fromValue(value);
    }
  }
}
