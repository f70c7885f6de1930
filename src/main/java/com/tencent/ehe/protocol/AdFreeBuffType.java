/*
 * Lists the kinds of ad-free buff as proto3 enum numbers 0 to 2, with a Wire adapter that converts
 * between those numbers and the constants.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum AdFreeBuffType implements WireEnum {
  AD_FREE_BUFF_TYPE_UNKNOWN(0),

  AD_FREE_BUFF_TYPE_SINGLE_GAME(1),

  AD_FREE_BUFF_TYPE_ALL_GAMES(2);

  public static final ProtoAdapter<AdFreeBuffType> ADAPTER = new ProtoAdapter_AdFreeBuffType();

  private final int value;

  AdFreeBuffType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number outside 0 to 2; the adapter turns that null into the exception
   * AdFreeBuffState.decode catches.
   */
  public static AdFreeBuffType fromValue(int value) {
    switch (value) {
      case 0: return AD_FREE_BUFF_TYPE_UNKNOWN;
      case 1: return AD_FREE_BUFF_TYPE_SINGLE_GAME;
      case 2: return AD_FREE_BUFF_TYPE_ALL_GAMES;
      default: return null;
    }
  }

  private static final class ProtoAdapter_AdFreeBuffType extends com.squareup.wire.EnumAdapter<AdFreeBuffType> {
    ProtoAdapter_AdFreeBuffType() {
      // AD_FREE_BUFF_TYPE_UNKNOWN is passed as the proto3 identity value, the one left out when
      // encoding.
      super(AdFreeBuffType.class, Syntax.PROTO_3, AD_FREE_BUFF_TYPE_UNKNOWN);
    }

    @Override
    protected AdFreeBuffType fromValue(int value) {
      return AdFreeBuffType.fromValue(value);
    }
  }
}
