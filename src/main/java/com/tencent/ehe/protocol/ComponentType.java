/*
 * Lists the component types that can appear on the wire, which here is only the zero value, and
 * maps wire numbers back to constants for the adapter.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum ComponentType implements WireEnum {
  COMPONENT_TYPE_UNKNOWN(0);

  public static final ProtoAdapter<ComponentType> ADAPTER = new ProtoAdapter_ComponentType();

  private final int value;

  ComponentType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * This returns null for every number except 0. EnumAdapter treats that null as an unrecognised
   * value and throws, and the message decoders catch the exception to keep the raw number.
   */
  public static ComponentType fromValue(int value) {
    switch (value) {
      case 0: return COMPONENT_TYPE_UNKNOWN;
      default: return null;
    }
  }

  private static final class ProtoAdapter_ComponentType extends EnumAdapter<ComponentType> {
    ProtoAdapter_ComponentType() {
      super(ComponentType.class, Syntax.PROTO_3, COMPONENT_TYPE_UNKNOWN);
    }

    @Override
    protected ComponentType fromValue(int value) {
      return ComponentType.fromValue(value);
    }
  }
}
