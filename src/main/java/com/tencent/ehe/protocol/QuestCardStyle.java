/*
 * Enumerates the card styles a quest can be shown with, each carrying the integer written on the
 * wire, and supplies the adapter that turns those integers back into constants. Numbers 0 to 6 map
 * one to one, and the constant for 0 is the proto3 default value.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * 不同类型任务卡片的样式
 */
public enum QuestCardStyle implements WireEnum {
  QUEST_CARD_STYLE_UNKNOWN(0),

  /**
   * 在游戏中进行任务，即先打开游戏，成功完成任务后，返回任务系统领取任务奖励
   */
  QUEST_CARD_STYLE_GAME(1),

  /**
   * 签到
   */
  QUEST_CARD_STYLE_SIGNING(2),

  QUEST_CARD_STYLE_ACTIVITY_SETTLEMENT(3),
  QUEST_CARD_STYLE_ACTIVITY_ACTIVATION(4),
  QUEST_CARD_STYLE_ACTIVITY_FACTION_SETTLEMENT(5),

  /**
   * 任务系统的单次任务
   */
  QUEST_CARD_STYLE_TASK_SYSTEM_ONE_OFF_QUEST(6);

  public static final ProtoAdapter<QuestCardStyle> ADAPTER = new ProtoAdapter_QuestCardStyle();

  private final int value;

  QuestCardStyle(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static QuestCardStyle fromValue(int value) {
    // Numbers outside 0 to 6 give null, which EnumAdapter reports as
    // EnumConstantNotFoundException; QuestInfo's decoder then keeps such a number as an unknown
    // field.
    switch (value) {
      case 0: return QUEST_CARD_STYLE_UNKNOWN;
      case 1: return QUEST_CARD_STYLE_GAME;
      case 2: return QUEST_CARD_STYLE_SIGNING;
      case 3: return QUEST_CARD_STYLE_ACTIVITY_SETTLEMENT;
      case 4: return QUEST_CARD_STYLE_ACTIVITY_ACTIVATION;
      case 5: return QUEST_CARD_STYLE_ACTIVITY_FACTION_SETTLEMENT;
      case 6: return QUEST_CARD_STYLE_TASK_SYSTEM_ONE_OFF_QUEST;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_QuestCardStyle extends com.squareup.wire.EnumAdapter<QuestCardStyle> {
    ProtoAdapter_QuestCardStyle() {
      // Declares proto3 syntax with QUEST_CARD_STYLE_UNKNOWN as the identity value, which
      // QuestInfo skips when encoding.
      super(QuestCardStyle.class, Syntax.PROTO_3, QUEST_CARD_STYLE_UNKNOWN);
    }

    @Override
    protected QuestCardStyle fromValue(int value) {
      return QuestCardStyle.fromValue(value);
    }
  }
}
