package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * These numbers are the values sent on the wire and must not change. 0 (QUEST_BONUS_UNKNOWN) is the proto3
 * default.
 */
public enum QUEST_BONUS_TYPE implements WireEnum {
  QUEST_BONUS_UNKNOWN(0);

  public static final ProtoAdapter<QUEST_BONUS_TYPE> ADAPTER = new ProtoAdapter_QUEST_BONUS_TYPE();

  private final int value;

  QUEST_BONUS_TYPE(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for a number this enum does not define, so callers must check.
   */
  public static QUEST_BONUS_TYPE fromValue(int value) {
    switch (value) {
      case 0: return QUEST_BONUS_UNKNOWN;
      default: return null;
    }
  }

  private static final class ProtoAdapter_QUEST_BONUS_TYPE extends com.squareup.wire.EnumAdapter<QUEST_BONUS_TYPE> {
    ProtoAdapter_QUEST_BONUS_TYPE() {
      super(QUEST_BONUS_TYPE.class, Syntax.PROTO_3, QUEST_BONUS_UNKNOWN);
    }

    @Override
    protected QUEST_BONUS_TYPE fromValue(int value) {
      return QUEST_BONUS_TYPE.fromValue(value);
    }
  }
}
