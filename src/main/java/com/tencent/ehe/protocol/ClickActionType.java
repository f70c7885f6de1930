/*
 * Lists the click action kinds with their protobuf numbers, 0 to 4, and supplies the adapter that
 * maps wire numbers to constants.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum ClickActionType implements WireEnum {
  CLICK_ACTION_TYPE_NOTHING(0),

  CLICK_ACTION_TYPE_APP_INTERNAL_SCHEMA(1),

  CLICK_ACTION_TYPE_APP_INTERNAL_WEBVIEW(2),

  CLICK_ACTION_TYPE_TURN_ON_NOTIFICATION(3),

  CLICK_ACTION_TYPE_TURN_ON_ALTER_WINDOW(4);

  public static final ProtoAdapter<ClickActionType> ADAPTER = new ProtoAdapter_ClickActionType();

  private final int value;

  ClickActionType(int value) {
    this.value = value;
  }

  /**
   * Returns null for any number outside 0 to 4; the adapter turns that null into the
   * EnumConstantNotFoundException that ClickAction.decode catches.
   */
  public static ClickActionType fromValue(int value) {
    switch(value) {
      case 0: return CLICK_ACTION_TYPE_NOTHING;
      case 1: return CLICK_ACTION_TYPE_APP_INTERNAL_SCHEMA;
      case 2: return CLICK_ACTION_TYPE_APP_INTERNAL_WEBVIEW;
      case 3: return CLICK_ACTION_TYPE_TURN_ON_NOTIFICATION;
      case 4: return CLICK_ACTION_TYPE_TURN_ON_ALTER_WINDOW;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_ClickActionType extends com.squareup.wire.EnumAdapter<ClickActionType> {
    ProtoAdapter_ClickActionType() {
      // NOTHING (0) is given as the proto3 identity value, which matches the default that
      // ClickAction leaves off the wire.
      super(ClickActionType.class, Syntax.PROTO_3, CLICK_ACTION_TYPE_NOTHING);
    }

    @Override
    protected ClickActionType fromValue(int value) {
      return ClickActionType.fromValue(value);
    }
  }
}
