/*
 * Proto3 enum naming which payload a banner carries, mapping each constant to its wire number and
 * back; its adapter treats TYPE_H5 (0) as the identity value.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum BannerType implements WireEnum {
  TYPE_H5(0),

  TYPE_GAME(1),

  TYPE_GAME_TOPIC(2);

  public static final ProtoAdapter<BannerType> ADAPTER = new ProtoAdapter_BannerType();

  private final int value;

  BannerType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any unlisted number such as 3, which the EnumAdapter turns into an
   * EnumConstantNotFoundException.
   */
  public static BannerType fromValue(int value) {
    switch (value) {
      case 0: return TYPE_H5;
      case 1: return TYPE_GAME;
      case 2: return TYPE_GAME_TOPIC;
      default: return null;
    }
  }

  private static final class ProtoAdapter_BannerType extends com.squareup.wire.EnumAdapter<BannerType> {
    ProtoAdapter_BannerType() {
      super(BannerType.class, Syntax.PROTO_3, TYPE_H5);
    }

    @Override
    protected BannerType fromValue(int value) {
      return BannerType.fromValue(value);
    }
  }
}
