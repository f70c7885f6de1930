/*
 * Maps award-kind numbers 0 to 3 to constants, and a Wire enum adapter reads and writes them in
 * proto3 with the 0 constant as the default.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum AwardType implements WireEnum {
  AWARD_KIND_UNKNOWN(0),

  /**
   * 单个游戏去广告
   */
  AWARD_KIND_AD_FREE_SINGLE_GAME(1),

  /**
   * 所有游戏去广告
   */
  AWARD_KIND_AD_FREE_ALL_GAME(2),

  /**
   * 激励视频去广告
   */
  AWARD_KIND_AD_FREE_INCENTIVE_VIDEO(3);

  public static final ProtoAdapter<AwardType> ADAPTER = new ProtoAdapter_AwardType();

  private final int value;

  AwardType(int value) {
    this.value = value;
  }

  public static AwardType fromValue(int value) {
    switch (value) {
      case 0: return AWARD_KIND_UNKNOWN;
      case 1: return AWARD_KIND_AD_FREE_SINGLE_GAME;
      case 2: return AWARD_KIND_AD_FREE_ALL_GAME;
      case 3: return AWARD_KIND_AD_FREE_INCENTIVE_VIDEO;
      // Any number outside 0 to 3 returns null rather than throwing, so callers decoding raw
      // values must check for it.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_AwardType extends com.squareup.wire.EnumAdapter<AwardType> {
    ProtoAdapter_AwardType() {
      // AWARD_KIND_UNKNOWN (0) is given as the identity value, the proto3 default for an unset
      // award kind.
      super(AwardType.class, Syntax.PROTO_3, AWARD_KIND_UNKNOWN);
    }

    @Override
    protected AwardType fromValue(int value) {
      return AwardType.fromValue(value);
    }
  }
}
