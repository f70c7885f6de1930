/*
 * Lists the three user types a login reply can carry, with their proto3 numbers, plus an adapter
 * that maps wire numbers to constants. ANONYMOUS (0) is the identity value.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum LoginUserType implements WireEnum {
  ANONYMOUS(0),

  WX(1),

  WX_GUEST(2);

  public static final ProtoAdapter<LoginUserType> ADAPTER = new ProtoAdapter_LoginUserType();

  private final int value;

  LoginUserType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static LoginUserType fromValue(int value) {
    switch (value) {
      case 0: return ANONYMOUS;
      case 1: return WX;
      case 2: return WX_GUEST;
      // Any number other than 0, 1 or 2 yields null, which the EnumAdapter turns into the
      // EnumConstantNotFoundException that decoders catch.
      default: return null;
    }
  }

  private static final class ProtoAdapter_LoginUserType extends com.squareup.wire.EnumAdapter<LoginUserType> {
    ProtoAdapter_LoginUserType() {
      super(LoginUserType.class, Syntax.PROTO_3, ANONYMOUS);
    }

    @Override
    protected LoginUserType fromValue(int value) {
      return LoginUserType.fromValue(value);
    }
  }
}
