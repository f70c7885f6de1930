/*
 * Maps the wire integers 0, 1 and 2 to three faction constants and back. It also exposes a Wire
 * enum adapter that uses that same mapping when reading and writing protobuf varints.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum ActivityFactionType implements WireEnum {
  ACTIVITY_FACTION_TYPE_UNKNOWN(0),
  ACTIVITY_FACTION_TYPE_ELITE(1),
  ACTIVITY_FACTION_TYPE_NORMAL(2);

  public static final ProtoAdapter<ActivityFactionType> ADAPTER = new ProtoAdapter_ActivityFactionType();

  private final int value;

  ActivityFactionType(int value) {
    this.value = value;
  }

  public static ActivityFactionType fromValue(int value) {
    switch(value) {
      case 0: return ACTIVITY_FACTION_TYPE_UNKNOWN;
      case 1: return ACTIVITY_FACTION_TYPE_ELITE;
      case 2: return ACTIVITY_FACTION_TYPE_NORMAL;
      // Numbers outside 0 to 2 give null rather than an exception, so callers and the adapter must
      // handle a missing constant.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_ActivityFactionType extends EnumAdapter<ActivityFactionType> {
    ProtoAdapter_ActivityFactionType() {
      // The unknown constant is registered as the proto3 identity value for this enum.
      super(ActivityFactionType.class, Syntax.PROTO_3, ACTIVITY_FACTION_TYPE_UNKNOWN);
    }

    @Override
    protected ActivityFactionType fromValue(int value) {
      return ActivityFactionType.fromValue(value);
    }
  }
}
