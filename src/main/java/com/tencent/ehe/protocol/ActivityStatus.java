/*
 * Lists four activity states with their proto3 wire numbers and maps numbers to constants through
 * an EnumAdapter.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum ActivityStatus implements WireEnum {
  ACTIVITY_STATUS_UNKNOWN(0),

  ACTIVITY_STATUS_ONLINE(1),

  ACTIVITY_STATUS_SETTLEMENT(2),

  ACTIVITY_STATUS_OFFLINE(3);

  public static final ProtoAdapter<ActivityStatus> ADAPTER = new ProtoAdapter_ActivityStatus();

  private final int value;

  ActivityStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ActivityStatus fromValue(int value) {
    // Any number outside 0–3, such as 4, gives null rather than a constant.
    switch (value) {
      case 0: return ACTIVITY_STATUS_UNKNOWN;
      case 1: return ACTIVITY_STATUS_ONLINE;
      case 2: return ACTIVITY_STATUS_SETTLEMENT;
      case 3: return ACTIVITY_STATUS_OFFLINE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_ActivityStatus extends EnumAdapter<ActivityStatus> {
    ProtoAdapter_ActivityStatus() {
      // ACTIVITY_STATUS_UNKNOWN is passed as the identity value, the proto3 zero default.
      super(ActivityStatus.class, Syntax.PROTO_3, ACTIVITY_STATUS_UNKNOWN);
    }

    /**
     * Delegates to the public fromValue, so both lookups share one mapping.
     */
    @Override
    protected ActivityStatus fromValue(int value) {
      return ActivityStatus.fromValue(value);
    }
  }
}
