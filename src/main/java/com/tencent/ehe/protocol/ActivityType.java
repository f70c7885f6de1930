/*
 * Lists the three activity kinds as a proto3 enum, each tied to a wire number. The nested adapter
 * maps decoded numbers back to constants through fromValue, with ACTIVITY_TYPE_UNKNOWN as the
 * default for 0.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum ActivityType implements WireEnum {
  ACTIVITY_TYPE_UNKNOWN(0),

  ACTIVITY_TYPE_PERSONAL(1),

  ACTIVITY_TYPE_TEAM(2);

  public static final ProtoAdapter<ActivityType> ADAPTER = new ProtoAdapter_ActivityType();

  private final int value;

  ActivityType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number other than 0, 1 or 2, so for example 3 gives null, and callers
   * must handle that case.
   */
  public static ActivityType fromValue(int value) {
    switch (value) {
      case 0: return ACTIVITY_TYPE_UNKNOWN;
      case 1: return ACTIVITY_TYPE_PERSONAL;
      case 2: return ACTIVITY_TYPE_TEAM;
      default: return null;
    }
  }

  private static final class ProtoAdapter_ActivityType extends com.squareup.wire.EnumAdapter<ActivityType> {
    ProtoAdapter_ActivityType() {
      // The third argument marks ACTIVITY_TYPE_UNKNOWN (0) as the proto3 identity value.
      super(ActivityType.class, Syntax.PROTO_3, ACTIVITY_TYPE_UNKNOWN);
    }

    @Override
    protected ActivityType fromValue(int value) {
      return ActivityType.fromValue(value);
    }
  }
}
