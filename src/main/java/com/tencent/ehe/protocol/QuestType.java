/*
 * Maps the quest-type numbers 0 and 1 to enum constants and back. It also holds a Wire adapter
 * that uses that mapping when messages carrying this enum are encoded or decoded.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum QuestType implements WireEnum {
  QUEST_TYPE_SCHEDULED(0),

  QUEST_TYPE_ONETIME(1);

  public static final ProtoAdapter<QuestType> ADAPTER = new ProtoAdapter_QuestType();

  private final int value;

  QuestType(int value) {
    this.value = value;
  }

  public static QuestType fromValue(int value) {
    switch (value) {
      case 0: return QUEST_TYPE_SCHEDULED;
      case 1: return QUEST_TYPE_ONETIME;
      // Any number other than 0 or 1 gives null.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_QuestType extends com.squareup.wire.EnumAdapter<QuestType> {
    ProtoAdapter_QuestType() {
      // QUEST_TYPE_SCHEDULED, number 0, is the identity value for this proto3 enum.
      super(QuestType.class, Syntax.PROTO_3, QUEST_TYPE_SCHEDULED);
    }

    @Override
    protected QuestType fromValue(int value) {
      return QuestType.fromValue(value);
    }
  }
}
