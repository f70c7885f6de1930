/*
 * Names three behaviour kinds, numbered 0 to 2, and gives Wire an adapter that encodes and decodes
 * them as proto3 enum values through fromValue.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum BehaviorType implements WireEnum {
  BEHAVIOR_TYPE_FOR_UNKNOWN(0),

  BEHAVIOR_TYPE_FOR_DEFAULT(1),

  BEHAVIOR_TYPE_FOR_SCHEMA(2);

  public static final ProtoAdapter<BehaviorType> ADAPTER = new ProtoAdapter_BehaviorType();

  private final int value;

  BehaviorType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static BehaviorType fromValue(int value) {
    // Values outside 0 to 2 return null, which the adapter's fromValue passes through unchanged.
    switch (value) {
      case 0: return BEHAVIOR_TYPE_FOR_UNKNOWN;
      case 1: return BEHAVIOR_TYPE_FOR_DEFAULT;
      case 2: return BEHAVIOR_TYPE_FOR_SCHEMA;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_BehaviorType extends EnumAdapter<BehaviorType> {
    ProtoAdapter_BehaviorType() {
      // BEHAVIOR_TYPE_FOR_UNKNOWN (0) is the identity value proto3 uses when the field is absent.
      super(BehaviorType.class, Syntax.PROTO_3, BehaviorType.BEHAVIOR_TYPE_FOR_UNKNOWN);
    }

    @Override
    protected BehaviorType fromValue(int value) {
      return BehaviorType.fromValue(value);
    }
  }
}
