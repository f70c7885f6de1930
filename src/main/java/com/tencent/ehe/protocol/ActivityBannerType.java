/*
 * Lists the banner kinds as a proto3 enum with fixed wire numbers, and supplies the adapter that
 * maps numbers back to constants during message decoding.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum ActivityBannerType implements WireEnum {
  ACTIVITY_BANNER_TYPE_UNKNOWN(0),

  ACTIVITY_BANNER_TYPE_COMPETITION(1),

  ACTIVITY_BANNER_TYPE_LOTTERY(2);

  public static final ProtoAdapter<ActivityBannerType> ADAPTER = new ProtoAdapter_ActivityBannerType();

  private final int value;

  ActivityBannerType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number outside 0 to 2 instead of throwing, so the adapter reports it as
   * unrecognized, which ActivityBannerItemData.decode catches.
   */
  public static ActivityBannerType fromValue(int value) {
    switch (value) {
      case 0: return ACTIVITY_BANNER_TYPE_UNKNOWN;
      case 1: return ACTIVITY_BANNER_TYPE_COMPETITION;
      case 2: return ACTIVITY_BANNER_TYPE_LOTTERY;
      default: return null;
    }
  }

  private static final class ProtoAdapter_ActivityBannerType extends com.squareup.wire.EnumAdapter<ActivityBannerType> {
    ProtoAdapter_ActivityBannerType() {
      // ACTIVITY_BANNER_TYPE_UNKNOWN is given as the proto3 identity value, the one left off the
      // wire.
      super(ActivityBannerType.class, Syntax.PROTO_3, ACTIVITY_BANNER_TYPE_UNKNOWN);
    }

    @Override
    protected ActivityBannerType fromValue(int value) {
      return ActivityBannerType.fromValue(value);
    }
  }
}
