/*
 * Maps the quest-state numbers 0 to 4 to enum constants and back. It also holds a Wire adapter
 * that converts between the two when a message carrying this enum is encoded or decoded.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum QuestState implements WireEnum {
  QUEST_STATE_UNKNOWN(0),

  QUEST_STATE_NOT_START(1),

  QUEST_STATE_RUNNING(2),

  QUEST_STATE_ACCOMPLISH(3),

  QUEST_STATE_END(4);

  public static final ProtoAdapter<QuestState> ADAPTER = new ProtoAdapter_QuestState();

  private final int value;

  QuestState(int value) {
    this.value = value;
  }

  public static QuestState fromValue(int value) {
    switch (value) {
      case 0: return QUEST_STATE_UNKNOWN;
      case 1: return QUEST_STATE_NOT_START;
      case 2: return QUEST_STATE_RUNNING;
      case 3: return QUEST_STATE_ACCOMPLISH;
      case 4: return QUEST_STATE_END;
      // Numbers outside 0–4 have no constant and give null. The adapter below calls this method,
      // so it gets the same null for such input.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_QuestState extends com.squareup.wire.EnumAdapter<QuestState> {
    ProtoAdapter_QuestState() {
      // QUEST_STATE_UNKNOWN (number 0) is handed over as the proto3 identity value.
      super(QuestState.class, Syntax.PROTO_3, QUEST_STATE_UNKNOWN);
    }

    @Override
    protected QuestState fromValue(int value) {
      return QuestState.fromValue(value);
    }
  }
}
