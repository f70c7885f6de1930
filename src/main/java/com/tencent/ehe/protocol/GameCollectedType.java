/*
 * Lists the collection-reason codes with their wire numbers and supplies a proto3 enum codec that
 * maps numbers back to constants.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.WireEnum;

/**
 * 收藏原因的枚举值
 */
public enum GameCollectedType implements WireEnum {
  COLLECTED_REASON_UNKNOWN(0),

  COLLECTED_REASON_NORMAL(1),

  COLLECTED_REASON_CHANNEL(2);

  public static final ProtoAdapter<GameCollectedType> ADAPTER = new ProtoAdapter_GameCollectedType();

  private final int value;

  GameCollectedType(int value) {
    this.value = value;
  }

  /**
   * Maps only 0, 1 and 2; any other number yields null, which the caller must handle.
   */
  public static GameCollectedType fromValue(int value) {
    switch (value) {
      case 0: return COLLECTED_REASON_UNKNOWN;
      case 1: return COLLECTED_REASON_NORMAL;
      case 2: return COLLECTED_REASON_CHANNEL;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_GameCollectedType extends EnumAdapter<GameCollectedType> {
    ProtoAdapter_GameCollectedType() {
      // COLLECTED_REASON_UNKNOWN, number 0, is given as the identity value for proto3.
      super(GameCollectedType.class, Syntax.PROTO_3, COLLECTED_REASON_UNKNOWN);
    }

    @Override
    protected GameCollectedType fromValue(int value) {
      return GameCollectedType.fromValue(value);
    }
  }
}
