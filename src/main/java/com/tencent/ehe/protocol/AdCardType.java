/*
 * Enumerates ad card layouts with their protobuf wire numbers 0 to 2 and supplies the Wire enum
 * codec, whose fromValue lookup maps a number back to a constant.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.WireEnum;

public enum AdCardType implements WireEnum {
  AD_CARD_TYPE_UNKNOWN(0),

  AD_CARD_TYPE_BIG_PIC(1),

  AD_CARD_TYPE_LEFT_IMAGE(2);

  public static final ProtoAdapter<AdCardType> ADAPTER = new ProtoAdapter_AdCardType();

  private final int value;

  AdCardType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static AdCardType fromValue(int value) {
    switch (value) {
      case 0: return AD_CARD_TYPE_UNKNOWN;
      case 1: return AD_CARD_TYPE_BIG_PIC;
      case 2: return AD_CARD_TYPE_LEFT_IMAGE;
      // Returning null for any other number lets the enum adapter raise
      // EnumConstantNotFoundException, which message decoders turn into unknown fields.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_AdCardType extends EnumAdapter<AdCardType> {
    ProtoAdapter_AdCardType() {
      // AD_CARD_TYPE_UNKNOWN is given as the proto3 identity value, which is the constant that
      // messages leave off the wire.
      super(AdCardType.class, Syntax.PROTO_3, AD_CARD_TYPE_UNKNOWN);
    }

    @Override
    protected AdCardType fromValue(int value) {
      return AdCardType.fromValue(value);
    }
  }
}
