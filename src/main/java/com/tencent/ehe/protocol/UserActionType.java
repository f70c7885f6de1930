/*
 * Lists the action-type codes carried in field 1 of UserAction, each constant tied to its wire
 * number. fromValue maps a number back to a constant, and the nested adapter uses it to decode,
 * with ACTION_TYPE_DEFAULT (0) as the proto3 identity value.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum UserActionType implements WireEnum {
  ACTION_TYPE_DEFAULT(0),

  ACTION_TYPE_LOGIN(1001),

  ACTION_TYPE_LOGOUT(1002),

  ACTION_TYPE_APP_LAUNCHED(1003),

  ACTION_TYPE_APP_TERMINATED(1004),

  ACTION_TYPE_START_GAME(3001),

  ACTION_TYPE_RESUME_GAME(3002),

  ACTION_TYPE_STOP_GAME(3003),

  ACTION_TYPE_CLOSE_GAME(3004),

  ACTION_TYPE_PAGE_IN(5001),

  ACTION_TYPE_PAGE_OUT(5002),

  ACTION_TYPE_COMPONENT_EXPOSURE(6001),

  ACTION_TYPE_COMPONENT_CLICK(6002);

  public static final ProtoAdapter<UserActionType> ADAPTER = new ProtoAdapter_UserActionType();

  private final int value;

  UserActionType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserActionType fromValue(int value) {
    // Numbers outside the listed cases, such as 2000, give null; UserAction.decode catches the
    // resulting EnumConstantNotFoundException and keeps the number as an unknown field.
    switch(value) {
    case 0: return ACTION_TYPE_DEFAULT;
    case 1001: return ACTION_TYPE_LOGIN;
    case 1002: return ACTION_TYPE_LOGOUT;
    case 1003: return ACTION_TYPE_APP_LAUNCHED;
    case 1004: return ACTION_TYPE_APP_TERMINATED;
    case 3001: return ACTION_TYPE_START_GAME;
    case 3002: return ACTION_TYPE_RESUME_GAME;
    case 3003: return ACTION_TYPE_STOP_GAME;
    case 3004: return ACTION_TYPE_CLOSE_GAME;
    case 5001: return ACTION_TYPE_PAGE_IN;
    case 5002: return ACTION_TYPE_PAGE_OUT;
    case 6001: return ACTION_TYPE_COMPONENT_EXPOSURE;
    case 6002: return ACTION_TYPE_COMPONENT_CLICK;
    default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_UserActionType extends EnumAdapter<UserActionType> {
    ProtoAdapter_UserActionType() {
      // ACTION_TYPE_DEFAULT is the identity value, the same one UserAction's adapter leaves out
      // when encoding.
      super(UserActionType.class, Syntax.PROTO_3, ACTION_TYPE_DEFAULT);
    }

    @Override
    protected UserActionType fromValue(int value) {
      return UserActionType.fromValue(value);
    }
  }
}
