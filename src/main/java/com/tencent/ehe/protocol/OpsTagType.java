/*
 * Lists the kinds of operations tag as proto3 enum numbers 0 to 4, with a Wire adapter that maps
 * wire numbers back to constants.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum OpsTagType implements WireEnum {
  OPS_TAG_TYPE_UNKNOWN(0),

  OPS_TAG_TYPE_RANK(1),

  OPS_TAG_TYPE_EDIT(2),

  OPS_TAG_TYPE_GAME(3),

  OPS_TAG_TYPE_TOPIC(4);

  public static final ProtoAdapter<OpsTagType> ADAPTER = new ProtoAdapter_OpsTagType();

  private final int value;

  OpsTagType(int value) {
    this.value = value;
  }

  /**
   * Returns null for any number outside 0 to 4, which Wire's EnumAdapter reports as an
   * EnumConstantNotFoundException when decoding.
   */
  public static OpsTagType fromValue(int value) {
    switch (value) {
      case 0: return OPS_TAG_TYPE_UNKNOWN;
      case 1: return OPS_TAG_TYPE_RANK;
      case 2: return OPS_TAG_TYPE_EDIT;
      case 3: return OPS_TAG_TYPE_GAME;
      case 4: return OPS_TAG_TYPE_TOPIC;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_OpsTagType extends com.squareup.wire.EnumAdapter<OpsTagType> {
    ProtoAdapter_OpsTagType() {
      // OPS_TAG_TYPE_UNKNOWN is passed as the proto3 identity, zero value.
      super(OpsTagType.class, Syntax.PROTO_3, OPS_TAG_TYPE_UNKNOWN);
    }

    @Override
    protected OpsTagType fromValue(int value) {
      return OpsTagType.fromValue(value);
    }
  }
}
