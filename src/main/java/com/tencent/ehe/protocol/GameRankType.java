/*
 * Rank categories as a protobuf enum, mapping each constant to a fixed integer and back, with an
 * adapter that decodes incoming integers through fromValue.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum GameRankType implements WireEnum {
  RANK_TYPE_UNKNOWN(0),

  RANK_TYPE_HOT(1),

  RANK_TYPE_POPULAR(2),

  RANK_TYPE_NEW(3);

  public static final ProtoAdapter<GameRankType> ADAPTER = new ProtoAdapter_GameRankType();

  private final int value;

  GameRankType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static GameRankType fromValue(int value) {
    // Numbers outside 0 to 3 give null rather than an exception, so callers must check the result.
    switch (value) {
      case 0: return RANK_TYPE_UNKNOWN;
      case 1: return RANK_TYPE_HOT;
      case 2: return RANK_TYPE_POPULAR;
      case 3: return RANK_TYPE_NEW;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_GameRankType extends com.squareup.wire.EnumAdapter<GameRankType> {
    ProtoAdapter_GameRankType() {
      // RANK_TYPE_UNKNOWN, number 0, is passed to the adapter as the enum's identity value under
      // proto3.
      super(GameRankType.class, Syntax.PROTO_3, RANK_TYPE_UNKNOWN);
    }

    @Override
    protected GameRankType fromValue(int value) {
      return GameRankType.fromValue(value);
    }
  }
}
