/*
 * Wire enum for a follow-up action code that maps wire numbers 0 and 1 to constants, with NOTHING
 * (0) as the proto3 default.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum NextActionType implements WireEnum {
  NOTHING(0),

  NEED_INVITE_CODE(1);

  public static final ProtoAdapter<NextActionType> ADAPTER = new ProtoAdapter_NextActionType();

  private final int value;

  NextActionType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any other number, and the adapter treats that as an unknown constant rather
   * than a value.
   */
  public static NextActionType fromValue(int value) {
    switch (value) {
      case 0: return NOTHING;
      case 1: return NEED_INVITE_CODE;
      default: return null;
    }
  }

  private static final class ProtoAdapter_NextActionType extends com.squareup.wire.EnumAdapter<NextActionType> {
    ProtoAdapter_NextActionType() {
      super(NextActionType.class, Syntax.PROTO_3, NextActionType.NOTHING);
    }

    @Override
    protected NextActionType fromValue(int value) {
      return NextActionType.fromValue(value);
    }
  }
}
