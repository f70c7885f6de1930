/*
 * Maps the bill style wire numbers 0 to 3 to enum constants and supplies the proto3 enum adapter
 * that PointsBillRecord uses for its tag 1 field. fromValue returns null for any other number; the
 * adapter passes that on, Wire's EnumAdapter then raises EnumConstantNotFoundException, and
 * PointsBillRecord's decode catches it.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum PointsBillStyleType implements WireEnum {
  /**
   * 默认
   */
  TYPE_ADD_FALLBACK(0),

  /**
   * 默认
   */
  TYPE_SUB_FALLBACK(1),

  /**
   * 加到积分池
   */
  TYPE_ADD_FROM_POINTS_POOL(2),

  /**
   * 积分商城减积分
   */
  TYPE_SUB_FROM_POINTS_MALL(3);

  public static final ProtoAdapter<PointsBillStyleType> ADAPTER = new ProtoAdapter_PointsBillStyleType();

  private final int value;

  PointsBillStyleType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static PointsBillStyleType fromValue(int value) {
    switch (value) {
      case 0: return TYPE_ADD_FALLBACK;
      case 1: return TYPE_SUB_FALLBACK;
      case 2: return TYPE_ADD_FROM_POINTS_POOL;
      case 3: return TYPE_SUB_FROM_POINTS_MALL;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_PointsBillStyleType extends com.squareup.wire.EnumAdapter<PointsBillStyleType> {
    ProtoAdapter_PointsBillStyleType() {
      // TYPE_ADD_FALLBACK is the proto3 identity value here, matching the Builder default and the
      // value PointsBillRecord's encode omits.
      super(PointsBillStyleType.class, Syntax.PROTO_3, TYPE_ADD_FALLBACK);
    }

    @Override
    protected PointsBillStyleType fromValue(int value) {
      return PointsBillStyleType.fromValue(value);
    }
  }
}
