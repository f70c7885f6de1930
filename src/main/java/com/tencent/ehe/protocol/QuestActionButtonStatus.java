/*
 * Lists the possible states of a quest action button as protobuf enum constants, maps their wire
 * numbers to and from Java constants, and supplies the Wire adapter that encodes them in proto3
 * messages.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * 任务按钮状态
 */
public enum QuestActionButtonStatus implements WireEnum {
  /**
   * 禁用状态
   */
  QUEST_ACTION_BUTTON_STATUS_DISABLED(0),

  /**
   * 完成状态
   */
  QUEST_ACTION_BUTTON_STATUS_COMPLETED(1),

  /**
   * 初始状态
   */
  QUEST_ACTION_BUTTON_STATUS_INITIAL(2),

  /**
   * 已领取
   */
  QUEST_ACTION_BUTTON_STATUS_CLAIMED(3);

  public static final ProtoAdapter<QuestActionButtonStatus> ADAPTER = new ProtoAdapter_QuestActionButtonStatus();

  private final int value;

  QuestActionButtonStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static QuestActionButtonStatus fromValue(int value) {
    // The numbers match the constructor arguments above; any other number, including a negative
    // one, gives null.
    switch (value) {
      case 0: return QUEST_ACTION_BUTTON_STATUS_DISABLED;
      case 1: return QUEST_ACTION_BUTTON_STATUS_COMPLETED;
      case 2: return QUEST_ACTION_BUTTON_STATUS_INITIAL;
      case 3: return QUEST_ACTION_BUTTON_STATUS_CLAIMED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_QuestActionButtonStatus extends com.squareup.wire.EnumAdapter<QuestActionButtonStatus> {
    ProtoAdapter_QuestActionButtonStatus() {
      // DISABLED, whose number is 0, is given as the proto3 default value for fields of this type.
      super(QuestActionButtonStatus.class, Syntax.PROTO_3, QUEST_ACTION_BUTTON_STATUS_DISABLED);
    }

    @Override
    protected QuestActionButtonStatus fromValue(int value) {
      // Delegates to the static lookup, so the table of numbers exists in one place.
      return QuestActionButtonStatus.fromValue(value);
    }
  }
}
