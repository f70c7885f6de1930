/*
 * Maps the avatar-source numbers 0 to 2 to constants, and a Wire enum adapter reads and writes
 * them as protobuf values with the 0 constant as the proto3 default.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum AvatarType implements WireEnum {
  /**
   * 未知类型
   */
  AVATAR_TYPE_UNKNOWN(0),

  /**
   * 来自微信头像
   */
  AVATAR_TYPE_FROM_WX(1),

  /**
   * 预设头像
   */
  AVATAR_TYPE_PRESET(2);

  public static final ProtoAdapter<AvatarType> ADAPTER = new ProtoAdapter_AvatarType();

  private final int value;

  AvatarType(int value) {
    this.value = value;
  }

  public static AvatarType fromValue(int value) {
    switch (value) {
      case 0: return AVATAR_TYPE_UNKNOWN;
      case 1: return AVATAR_TYPE_FROM_WX;
      case 2: return AVATAR_TYPE_PRESET;
      // Numbers outside 0 to 2 give null instead of throwing, so callers must check the result.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_AvatarType extends com.squareup.wire.EnumAdapter<AvatarType> {
    ProtoAdapter_AvatarType() {
      // AVATAR_TYPE_UNKNOWN (0) is passed as the identity value the adapter uses for the proto3
      // default.
      super(AvatarType.class, Syntax.PROTO_3, AVATAR_TYPE_UNKNOWN);
    }

    @Override
    protected AvatarType fromValue(int value) {
      return AvatarType.fromValue(value);
    }
  }
}
